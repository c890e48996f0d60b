package com.box.aiqu;

// 用于触发DataBinding框架预处理xml
public class DataBindingTriggerClass { }

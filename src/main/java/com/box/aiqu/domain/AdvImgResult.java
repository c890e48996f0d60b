package com.box.aiqu.domain;

/**
 * NetWork names this only as a callback type; no live code reads a member of it yet.
 */
public class AdvImgResult {
}

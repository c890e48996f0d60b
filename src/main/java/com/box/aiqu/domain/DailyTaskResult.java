/*
 * Holds one string and a list of nested CBean entries, each entry carrying a tid string, an int st
 * and four more strings. The outer object and every entry are plain mutable beans with no
 * validation, so callers decide what each value means.
 */
package com.box.aiqu.domain;

import java.util.List;

public class DailyTaskResult {
    private String a;
    /**
     * getC returns this same list reference and setC keeps the caller's list without copying, so
     * changes made through either side show up in the other; null until set.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public static class CBean {
        private String tid;
        /**
         * The only int in an entry: it reads 0 when never set, while the string fields read null.
         */
        private int st;
        private String name;
        private String content;
        private String price;
        private String task_label;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTask_label() {
            return task_label;
        }

        public void setTask_label(String task_label) {
            this.task_label = task_label;
        }
    }
}

/*
 * Read-only model of the version check. a and b are status and message, and CBean gives the
 * version, its text and the download address.
 */
package com.box.aiqu.domain;

/**
 * Envelope {a, b, c}: a is "1" on success, b the server message, c the latest app version.
 */
public class UpdateResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        // Latest version code as an integer string.
        private String version;
        private String text;
        private String download_url;

        /**
         * Returns text; parse it to an int before comparing it with the installed version code,
         * since "10" sorts before "9" as a string.
         */
        public String getVersion() {
            return version;
        }

        public String getText() {
            return text;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}

/*
 * Holds the login reply: the a/b envelope, and in c the account record with its nested membership
 * object. Every value is a string. isSuper stays null when the reply has no such object, so
 * reading the expiry time needs a null check at each level.
 */
package com.box.aiqu.domain;

/**
 * Login reply. a is "1" on success and c then holds the account; otherwise b is the message.
 */
public class RealLoginResult {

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

        private String id;
        private String username;
        private String password;
        private String nicename;
        private String avatar;
        private String mobile;
        private IsSuperBean isSuper;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getNicename() {
            return nicename;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public IsSuperBean getIsSuper() {
            return isSuper;
        }

        public static class IsSuperBean {

            /**
             * Expiry time as server text. Nothing here parses it.
             */
            private String membership_expiry_time;

            public String getMembership_expiry_time() {
                return membership_expiry_time;
            }
        }
    }
}

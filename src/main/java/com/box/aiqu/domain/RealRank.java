/*
 * Turns one leaderboard row into display values. The constructor takes the rank position and the
 * row's strings, and parses the three level strings to ints once, so the getters never parse. No
 * setters exist, so an instance does not change after it is built.
 */
package com.box.aiqu.domain;

/**
 * One leaderboard row as RankRichAdapter shows it: rank, avatar, names and the three medal levels,
 * which the rank replies send as numbers in strings.
 */
public class RealRank {

    private int rank_num;
    private String avatar;
    private String username;
    private String nickname;
    private int game_level;
    private int sign_level;
    private int comment_level;

    /**
     * Integer.parseInt throws NumberFormatException for a null, empty or non-whole level. For
     * example, "3" gives 3, but "3.0" or null fails. rank_num is stored as passed.
     */
    public RealRank(int rank_num, String avatar, String username, String nickname, String game_level, String sign_level, String comment_level) {
        this.rank_num = rank_num;
        this.avatar = avatar;
        this.username = username;
        this.nickname = nickname;
        this.game_level = Integer.parseInt(game_level);
        this.sign_level = Integer.parseInt(sign_level);
        this.comment_level = Integer.parseInt(comment_level);
    }

    public int getRank_num() {
        return rank_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGame_level() {
        return game_level;
    }

    public int getSign_level() {
        return sign_level;
    }

    public int getComment_level() {
        return comment_level;
    }
}

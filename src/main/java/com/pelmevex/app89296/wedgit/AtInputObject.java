package com.pelmevex.app89296.wedgit;

/**
 * A user mentioned in an input: the symbol before the name, the name shown and the user's id.
 */
public class AtInputObject {
    private String symbol;
    private String nickname;
    private int userId;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

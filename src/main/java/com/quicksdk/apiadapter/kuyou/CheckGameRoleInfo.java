/*
 * Holds the GameRoleInfo last given to setGameRoleInfo in one static field, and every getter
 * returns one field of it, so the role must be set before any getter runs; until then the field is
 * null and a getter fails.
 */
package com.quicksdk.apiadapter.kuyou;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Keeps the role that the game last handed to the adapters and gives its fields.
 */
public class CheckGameRoleInfo {

    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static String getPartyName() {
        return gameRoleInfo.getPartyName();
    }

    public static String getGameBalance() {
        return gameRoleInfo.getGameBalance();
    }

    public static String getGameRoleID() {
        return gameRoleInfo.getGameRoleID();
    }

    public static String getGameRoleLevel() {
        // The role level is read from the entity's user level.
        return gameRoleInfo.getGameUserLevel();
    }

    public static String getGameRoleName() {
        return gameRoleInfo.getGameRoleName();
    }

    public static String getVipLevel() {
        return gameRoleInfo.getVipLevel();
    }

    public static String getServerID() {
        return gameRoleInfo.getServerID();
    }

    public static String getServerName() {
        return gameRoleInfo.getServerName();
    }
}

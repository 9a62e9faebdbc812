/*
 * Gson target for the player-info reply; a missing adult stays 0.
 */
package com.pririzo.xiaomi;

public class XiaoMiPlayerInfoResponse {
    public int adult;

    @Override
    public String toString() {
        return "XiaoMiPlayerInfoResponse{adult=" + adult + "}";
    }
}

/*
 * Package-private group of Frame players with an id that starts at -1 and a uuid and sex that stay
 * null until set; the players list is stored by reference.
 */
package com.pelvario.android.sdk;

import java.util.List;

class Group {
    int id = -1;
    String uuid = null, sex = null;
    List<Frame> players;

    int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    void setSex(String sex) {
        this.sex = sex;
    }

    void setPlayers(List<Frame> players) {
        this.players = players;
    }
}

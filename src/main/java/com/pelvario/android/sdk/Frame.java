/*
 * Package-private record of one player: numeric id, months and tutor id, plus uuid, nickname and
 * sex strings that start null. Some fields have only setters, so other code in the package reads
 * them directly.
 */
package com.pelvario.android.sdk;

class Frame {
    int id, months, tutorId;
    String uuid = null, nickname = null, sex = null;

    void setId(int id) {
        this.id = id;
    }

    int getMonths() {
        return months;
    }

    void setMonths(int months) {
        this.months = months;
    }

    void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    String getNickname() {
        return nickname;
    }

    void setNickname(String nickname) {
        this.nickname = nickname;
    }

    void setSex(String sex) {
        this.sex = sex;
    }
}

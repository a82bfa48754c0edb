package com.pelvario.android.sdk;

import java.util.List;

class Group {
    int index = -1;
    String name = null, label = null;
    List<Frame> items;

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    void setLabel(String label) {
        this.label = label;
    }

    void setItems(List<Frame> items) {
        this.items = items;
    }
}

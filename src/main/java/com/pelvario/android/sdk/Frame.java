package com.pelvario.android.sdk;

class Frame {
    int index, order, count;
    String name = null, path = null, label = null;

    void setIndex(int index) {
        this.index = index;
    }

    int getOrder() {
        return order;
    }

    void setOrder(int order) {
        this.order = order;
    }

    void setCount(int count) {
        this.count = count;
    }

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }

    void setLabel(String label) {
        this.label = label;
    }
}

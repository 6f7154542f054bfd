/*
 * Wraps a raw Map in a Serializable holder; serializing it succeeds only if the map and its
 * entries are serializable.
 */
package com.jalberia.onemoreagain.trade.util;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放入Bundle传递的Map
 */
public class SerializableMap implements Serializable {

    private Map map;

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }
}

// Stand-in for Mojang's brigadier (not served here), as the Paper stand-in uses it: the texts offered for what was typed.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {

    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}

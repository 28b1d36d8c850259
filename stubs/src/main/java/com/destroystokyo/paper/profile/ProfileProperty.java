// Stand-in for the Paper server API (not served here): a property of a profile, such as its textures.
package com.destroystokyo.paper.profile;

public class ProfileProperty {

    private final String name;
    private final String value;

    public ProfileProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

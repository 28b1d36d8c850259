// Stand-in for okaeri-configs (not served here): a set of serializers registered together.
package eu.okaeri.configs.serdes;

public interface SerdesPack {
    void register(SerdesRegistry registry);
}

// Stand-in for okaeri-configs (not served here): the common serializers; VSHeads' configs hold none of their types.
package eu.okaeri.configs.serdes.commons;

import eu.okaeri.configs.serdes.SerdesPack;
import eu.okaeri.configs.serdes.SerdesRegistry;

public class SerdesCommons implements SerdesPack {
    @Override
    public void register(SerdesRegistry registry) {
    }
}

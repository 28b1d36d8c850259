// Stand-in for okaeri-configs (not served here): turns values of a type into YAML sections and back.
package eu.okaeri.configs.serdes;

import eu.okaeri.configs.schema.GenericsDeclaration;

public interface ObjectSerializer<T> {

    boolean supports(Class<? super T> type);

    void serialize(T object, SerializationData data, GenericsDeclaration generics);

    T deserialize(DeserializationData data, GenericsDeclaration generics);
}

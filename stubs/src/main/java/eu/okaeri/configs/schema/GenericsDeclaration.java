// Stand-in for okaeri-configs (not served here): the declared type handed to a serializer; VSHeads reads none of it.
package eu.okaeri.configs.schema;

public class GenericsDeclaration {
}

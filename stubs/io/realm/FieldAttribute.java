// Stand-in for Realm Java: field attributes used by RealmObjectSchema.addField.
package io.realm;

public enum FieldAttribute { INDEXED, PRIMARY_KEY, REQUIRED }

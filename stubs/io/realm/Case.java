// Stand-in for Realm Java: string comparison mode of RealmQuery.
package io.realm;

public enum Case { SENSITIVE, INSENSITIVE }

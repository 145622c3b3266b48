/*
 * Stand-in for io.realm.annotations.PrimaryKey (Realm Java 2.x). Kept at run time: the in-memory
 * Realm stand-in finds the key field of a model by this annotation.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}

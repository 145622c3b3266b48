/*
 * Stand-in for io.realm.annotations.Required (Realm Java 2.x): marks a field as not nullable.
 * The in-memory stand-in does not enforce it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Required {
}

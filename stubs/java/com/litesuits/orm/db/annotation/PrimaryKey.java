// Stand-in for lite-orm's @PrimaryKey: marks the key field; AUTO_INCREMENT keys are given by the
// database (the field is not saved), BY_MYSELF keys are the field's value (a save replaces the row).
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();

    enum AssignType {
        AUTO_INCREMENT, BY_MYSELF
    }
}

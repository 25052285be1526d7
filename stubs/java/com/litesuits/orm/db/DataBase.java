// Stand-in for lite-orm's DataBase: the operations the app calls on a LiteOrm database.
package com.litesuits.orm.db;

import java.util.ArrayList;
import java.util.Collection;

public interface DataBase {
    void save(Object entity);

    void save(Collection<?> collection);

    void deleteAll(Class<?> claxx);

    <T> ArrayList<T> queryAll(Class<T> claxx);

    void close();
}

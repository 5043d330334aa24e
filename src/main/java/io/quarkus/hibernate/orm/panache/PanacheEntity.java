/*
 * Base entity with a generated Long id; toString prints, for example, Book<42>, or Book<null>
 * before an id is assigned.
 */
package io.quarkus.hibernate.orm.panache;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class PanacheEntity extends PanacheEntityBase {

    @Id
    @GeneratedValue
    public Long id;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "<" + id + ">";
    }
}

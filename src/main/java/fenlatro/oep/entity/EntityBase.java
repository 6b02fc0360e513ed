package fenlatro.oep.entity;

import java.io.Serializable;

/**
 * Base of the entities. It declares no members, so subclasses (also Kotlin ones) are free to name
 * theirs; Serializable lets entities travel in Bundles and Intents.
 */
public class EntityBase implements Serializable {
}

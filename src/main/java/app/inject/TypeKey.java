/*
 * Identifies a binding by a type plus a qualifier class; unqualified uses a private marker
 * annotation, so two unqualified keys for the same type are equal.
 */
package app.inject;

public final class TypeKey {
  private final Class qualifier;
  private final Class type;

  public static  TypeKey of(Class qualifier, Class type) {
    return new TypeKey(qualifier, type);
  }

  public static  TypeKey unqualified(Class type) {
    return new TypeKey(TypeKey.DefaultQualifier.class, type);
  }

  public TypeKey(Class qualifier, Class type) {
    this.qualifier  = qualifier;
    this.type       = type;
  }

  public boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if(o != null && TypeKey.class == o.getClass()) {
      TypeKey rhs = (TypeKey)o;
      if(!this.type.equals(rhs.type)) {
        return false;
      } else {
        return this.qualifier.equals(rhs.qualifier);
      }
    } else {
      return false;
    }
  }

  public int hashCode() {
    int result = this.type.hashCode();
    // Combines both fields that equals compares, so equal keys always hash alike.
    result = 31 * result + this.qualifier.hashCode();
    return result;
  }

  public String toString() {
    // Unqualified keys print only the type name; qualified ones print "@", the qualifier name, a
    // space, then the type name.
    return this.qualifier == TypeKey.DefaultQualifier.class?this.type.getName():"@" +this.qualifier.getName() + " " +this.type.getName();
  }

  private @interface DefaultQualifier {
  }
}

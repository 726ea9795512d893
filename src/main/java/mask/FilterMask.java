package mask;

/** A mask that limits where a filter bar's filter shows. */
public interface FilterMask {
}

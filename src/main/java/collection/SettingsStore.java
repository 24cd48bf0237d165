/*
 * Maps int keys to objects in two parallel arrays kept sorted by key and searched by binary
 * search. put inserts at the search's insertion point, shifting later entries and growing both
 * arrays when they are full. append skips the search when the key is larger than the last one.
 * Slots holding DELETED read as absent in get and are reused by put.
 */
package collection;

public final class SettingsStore implements Cloneable {
  // Marks a slot that holds no value
  public static final Object DELETED = new Object();
  /**
   * Count of used slots; positions at and beyond mSize in both arrays are unused.
   */
  public int mSize;
  public int[] mKeys;
  public Object[] mValues;

  /**
   * Picks the first (1 << i) - 12 that is at least 40, which is 52 at i = 6, then divides by four.
   * Both arrays therefore start with 13 slots.
   */
  public SettingsStore() {
    int initialCapacity = 4;
    while (true) {
      if (initialCapacity >= 32) {
        initialCapacity = 40;
        break;
      }
      final int n = (1 << initialCapacity) - 12;
      if (40 <= n) {
        initialCapacity = n;
        break;
      }
      initialCapacity++;
    }
    initialCapacity /= 4;
    this.mKeys = new int[initialCapacity];
    this.mValues = new Object[initialCapacity];
    this.mSize = 0;
  }

  public final void append(final int key, final Object o) {
    final int mSize = this.mSize;
    // A key not above the current last key would break the sort order, so it goes through put
    // instead.
    if (mSize != 0 && key <= this.mKeys[mSize - 1]) {
      this.put(key, o);
      return;
    }
    if (mSize >= this.mKeys.length) {
      // Round the needed size up to the next allocation step
      int length = (mSize + 1) * 4;
      for (int i = 4; i < 32; i++) {
        final int len = (1 << i) - 12;
        if (length <= len) {
          length = len;
          break;
        }
      }
      final int[] mKeys = new int[length / 4];
      final Object[] mValues = new Object[length / 4];
      System.arraycopy(this.mKeys, 0, mKeys, 0, this.mKeys.length);
      System.arraycopy(this.mValues, 0, mValues, 0, this.mValues.length);
      this.mKeys = mKeys;
      this.mValues = mValues;
    }
    this.mKeys[mSize] = key;
    this.mValues[mSize] = o;
    this.mSize = mSize + 1;
  }

  @Override
  public final SettingsStore clone() {
    try {
      final SettingsStore settingsStore = (SettingsStore)super.clone();
      // The arrays are copied, so inserts into the clone don't touch this store, but the stored
      // values are shared.
      settingsStore.mKeys = this.mKeys.clone();
      settingsStore.mValues = this.mValues.clone();
      return settingsStore;
    }
    catch (CloneNotSupportedException cause) {
      throw new AssertionError((Object)cause);
    }
  }

  public final Object get(final int key, final Integer defaultValue) {
    final int binarySearch = ContainerUtils.binarySearch(this.mSize, key, this.mKeys);
    Object o;
    if (binarySearch >= 0) {
      o = this.mValues[binarySearch];
      if (o == DELETED) {
        return defaultValue;
      }
    }
    else {
      o = defaultValue;
    }
    return o;
  }

  public final void put(final int key, final Object o) {
    final int binarySearch = ContainerUtils.binarySearch(this.mSize, key, this.mKeys);
    if (binarySearch >= 0) {
      this.mValues[binarySearch] = o;
      return;
    }
    // A negative search result is the ones' complement of the insertion point, so ~ recovers where
    // the key belongs.
    final int n = ~binarySearch;
    final int mSize = this.mSize;
    // If the insertion point holds DELETED, the key takes that slot without any shift.
    if (n < mSize && this.mValues[n] == DELETED) {
      this.mKeys[n] = key;
      this.mValues[n] = o;
      return;
    }
    if (mSize >= this.mKeys.length) {
      // Round the needed size up to the next allocation step
      int length = (mSize + 1) * 4;
      for (int i = 4; i < 32; i++) {
        final int len = (1 << i) - 12;
        if (length <= len) {
          length = len;
          break;
        }
      }
      final int[] mKeys = new int[length / 4];
      final Object[] mValues = new Object[length / 4];
      System.arraycopy(this.mKeys, 0, mKeys, 0, this.mKeys.length);
      System.arraycopy(this.mValues, 0, mValues, 0, this.mValues.length);
      this.mKeys = mKeys;
      this.mValues = mValues;
    }
    // Entries from the insertion point onward shift one slot right to keep the keys sorted.
    if (this.mSize - n != 0) {
      System.arraycopy(this.mKeys, n, this.mKeys, n + 1, this.mSize - n);
      System.arraycopy(this.mValues, n, this.mValues, n + 1, this.mSize - n);
    }
    this.mKeys[n] = key;
    this.mValues[n] = o;
    ++this.mSize;
  }

  @Override
  public final String toString() {
    if (this.mSize <= 0) {
      return "{}";
    }
    final StringBuilder sb = new StringBuilder(this.mSize * 28);
    sb.append('{');
    for (int i = 0; i < this.mSize; i++) {
      if (i > 0) {
        sb.append(", ");
      }
      sb.append(this.mKeys[i]);
      sb.append('=');
      final Object o = this.mValues[i];
      // A store that contains itself prints a marker here instead of recursing endlessly.
      if (o != this) {
        sb.append(o);
      }
      else {
        sb.append("(this Map)");
      }
    }
    sb.append('}');
    return sb.toString();
  }
}

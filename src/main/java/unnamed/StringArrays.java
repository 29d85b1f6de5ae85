package unnamed;

/** A name and two string arrays, as ArrayStringsParcelCreator reads them (fields 1, 2, 3). */
public final class StringArrays {
  public final String name;
  public final String[] first;
  public final String[] second;

  public StringArrays(String name, String[] first, String[] second) {
    this.name = name;
    this.first = first;
    this.second = second;
  }
}

package matrix.layout;

import com.google.zxing.FormatException;

/**
 * Describes one symbol size: its rows and columns, the rows and columns of its data regions, and its
 * error-correction layout. totalCodewords is derived from ecBlocks once, in the constructor.
 */
public final class SymbolVersion {

  public final int versionNumber;
  public final int symbolSizeRows;
  public final int symbolSizeColumns;
  public final int dataRegionSizeRows;
  public final int dataRegionSizeColumns;
  public final ECBlocks ecBlocks;
  public final int totalCodewords;


  public static final class ECBlock {

    public final int count;
    public final int dataCodewords;
    public int getCount() {return count;}
    public int getDataCodewords() {return dataCodewords;}

    public ECBlock(int count, int dataCodewords) {
      this.count = count;
      this.dataCodewords = dataCodewords;
    }

  }

  /**
   * All groups in one version share the same error-correction count per block. Only one or two
   * block groups can be built.
   */
  public static final class ECBlocks {

    public final int ecCodewordsPerBlock;
    public final ECBlock[] blocks;
    public ECBlock[] getBlocks() {return blocks;}
    public int getEcCodewordsPerBlock() {return ecCodewordsPerBlock;}

    public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.blocks = new ECBlock[] {ecBlock};
    }

    public ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock1, ECBlock ecBlock2) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.blocks = new ECBlock[] {ecBlock1, ecBlock2};
    }
  }

  /**
   * Built once when the class loads, and shared by every caller. buildVersions() returns a new
   * array on each call.
   */
  public static final SymbolVersion[] VERSIONS = buildVersions();

  public SymbolVersion(int versionNumber, int symbolSizeRows, int symbolSizeColumns, int dataRegionSizeRows, int dataRegionSizeColumns, ECBlocks ecBlocks) {
    this.versionNumber = versionNumber;
    this.symbolSizeRows = symbolSizeRows;
    this.symbolSizeColumns = symbolSizeColumns;
    this.dataRegionSizeRows = dataRegionSizeRows;
    this.dataRegionSizeColumns = dataRegionSizeColumns;
    this.ecBlocks = ecBlocks;

    // Calculate the total number of codewords
    int ecCodewords = ecBlocks.getEcCodewordsPerBlock();
    ECBlock[] ecbArray = ecBlocks.getBlocks();
    int total = 0;
    for (ECBlock ecBlock : ecbArray) {
      // Each block holds its data codewords plus its own error-correction codewords. Version 1
      // gives 1 * (3 + 5) = 8. Version 24 gives 8 * (156 + 62) + 2 * (155 + 62) = 1744 + 434 =
      // 2178.
      total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
    }
    this.totalCodewords = total;
  }

  public static SymbolVersion[] buildVersions() {
    // Versions 1 to 24 are square. Versions 25 to 30 are rectangles with fewer rows than
    // columns. Every row and column count is even, and no rows/columns pair repeats, so forDimensions
    // finds at most one match.
    return new SymbolVersion[] {
        new SymbolVersion(  1,  10, 10,  8,  8, new ECBlocks(  5, new ECBlock(1,   3))),
        new SymbolVersion(  2,  12, 12, 10, 10, new ECBlocks(  7, new ECBlock(1,   5))),
        new SymbolVersion(  3,  14, 14, 12, 12, new ECBlocks( 10, new ECBlock(1,   8))),
        new SymbolVersion(  4,  16, 16, 14, 14, new ECBlocks( 12, new ECBlock(1,  12))),
        new SymbolVersion(  5,  18, 18, 16, 16, new ECBlocks( 14, new ECBlock(1,  18))),
        new SymbolVersion(  6,  20, 20, 18, 18, new ECBlocks( 18, new ECBlock(1,  22))),
        new SymbolVersion(  7,  22, 22, 20, 20, new ECBlocks( 20, new ECBlock(1,  30))),
        new SymbolVersion(  8,  24, 24, 22, 22, new ECBlocks( 24, new ECBlock(1,  36))),
        new SymbolVersion(  9,  26, 26, 24, 24, new ECBlocks( 28, new ECBlock(1,  44))),
        new SymbolVersion( 10,  32, 32, 14, 14, new ECBlocks( 36, new ECBlock(1,  62))),
        new SymbolVersion( 11,  36, 36, 16, 16, new ECBlocks( 42, new ECBlock(1,  86))),
        new SymbolVersion( 12,  40, 40, 18, 18, new ECBlocks( 48, new ECBlock(1, 114))),
        new SymbolVersion( 13,  44, 44, 20, 20, new ECBlocks( 56, new ECBlock(1, 144))),
        new SymbolVersion( 14,  48, 48, 22, 22, new ECBlocks( 68, new ECBlock(1, 174))),
        new SymbolVersion( 15,  52, 52, 24, 24, new ECBlocks( 42, new ECBlock(2, 102))),
        new SymbolVersion( 16,  64, 64, 14, 14, new ECBlocks( 56, new ECBlock(2, 140))),
        new SymbolVersion( 17,  72, 72, 16, 16, new ECBlocks( 36, new ECBlock(4,  92))),
        new SymbolVersion( 18,  80, 80, 18, 18, new ECBlocks( 48, new ECBlock(4, 114))),
        new SymbolVersion( 19,  88, 88, 20, 20, new ECBlocks( 56, new ECBlock(4, 144))),
        new SymbolVersion( 20,  96, 96, 22, 22, new ECBlocks( 68, new ECBlock(4, 174))),
        new SymbolVersion( 21, 104,104, 24, 24, new ECBlocks( 56, new ECBlock(6, 136))),
        new SymbolVersion( 22, 120,120, 18, 18, new ECBlocks( 68, new ECBlock(6, 175))),
        new SymbolVersion( 23, 132,132, 20, 20, new ECBlocks( 62, new ECBlock(8, 163))),
        new SymbolVersion( 24, 144,144, 22, 22, new ECBlocks( 62, new ECBlock(8, 156), new ECBlock(2, 155))),
        new SymbolVersion( 25,   8, 18,  6, 16, new ECBlocks(  7, new ECBlock(1,   5))),
        new SymbolVersion( 26,   8, 32,  6, 14, new ECBlocks( 11, new ECBlock(1,  10))),
        new SymbolVersion( 27,  12, 26, 10, 24, new ECBlocks( 14, new ECBlock(1,  16))),
        new SymbolVersion( 28,  12, 36, 10, 16, new ECBlocks( 18, new ECBlock(1,  22))),
        new SymbolVersion( 29,  16, 36, 14, 16, new ECBlocks( 24, new ECBlock(1,  32))),
        new SymbolVersion( 30,  16, 48, 14, 22, new ECBlocks( 28, new ECBlock(1,  49)))
    };
  }

  /**
   * @return symbol version for a given dimensions, or throws FormatException if no version can be found.
   */
  public static SymbolVersion forDimensions(int numRows, int numColumns) throws FormatException {
    // Odd dimensions never match a version
    if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
      // All table sizes are even, so this only rejects odd sizes early. The search below would
      // reject them anyway.
      throw FormatException.getFormatInstance();
    }

    // Rows and columns are matched as an ordered pair. (8, 18) finds version 25, but (18, 8) finds
    // nothing and throws.
    for (SymbolVersion version : SymbolVersion.VERSIONS) {
      if (version.symbolSizeRows == numRows && version.symbolSizeColumns == numColumns) {
        return version;
      }
    }
    throw FormatException.getFormatInstance();
  }

  public int getDataRegionSizeColumns() {
    return dataRegionSizeColumns;
  }

  public int getDataRegionSizeRows() {
    return dataRegionSizeRows;
  }

  /**
   * @return information about the number of blocks used by this version
   */
  public ECBlocks getEcBlocks() {
    return ecBlocks;
  }

  public int getSymbolSizeColumns() {
    return symbolSizeColumns;
  }

  public int getSymbolSizeRows() {
    return symbolSizeRows;
  }

  /**
   * @return total number of codewords, computed from the error correction blocks
   */
  public int getTotalCodewords() {
    return totalCodewords;
  }

  public int getVersionNumber() {
    return versionNumber;
  }


  @Override
  public String toString() {
    return String.valueOf(versionNumber);
  }
}

/*
 * Declares the assembler's contract and the syntax tables shared by scanner and parser. An
 * instruction's position in INSTRUCTIONS is its base opcode and OPERANDS at the same index says
 * whether it needs an operand; operand prefixes choose an address mode whose value is later added
 * to that opcode. The query methods read the result of the last assemble or assembleFile call.
 */
package pmi.assembler;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public interface PMIAssembler {

  // symbols
  public static final String COMMENT         = "//";
  /**
   * The immediate markers are empty, so every operand first matches immediate mode and a direct or
   * indirect prefix checked afterwards overrides it.
   */
  public static final String IMMEDIATE_START = "";
  public static final String IMMEDIATE_END   = "";
  public static final String DIRECT_START    = "@";
  public static final String DIRECT_END      = "";
  public static final String INDIRECT_START  = ">";
  public static final String INDIRECT_END    = "";
  // address modes
  public static final int IMMEDIATE_ADDR     = 0;
  public static final int DIRECT_ADDR        = 64;
  public static final int INDIRECT_ADDR      = 128;
  /**
   * Register-relative modes are added on top of the immediate, direct or indirect mode, e.g.
   * indirect relative to sp is 128 + 48 = 176.
   */
  public static final int PC_REL_ADDR        = 16;
  public static final int HP_REL_ADDR        = 32;
  public static final int SP_REL_ADDR        = 48;
  // instructions and their codes
  public static final String INSTRUCTIONS[]  = {
                                                 "halt", "push", "pop", "del",
                                                 "add", "sub", "mult", "div", "comp",
                                                 "jump", "jmpn", "jmpz",
                                                 "jsr", "ret",
                                                 "dd"
                                               };
  public static final int OPERANDS[]         = {
                                                 0, 1, 1, 0,
                                                 0, 0, 0, 0, 0,
                                                 1, 1, 1,
                                                 1, 0,
                                                 1
                                               };

  void assembleFile(File f) throws IOException, PMISyntaxError;

  void assemble(String s) throws PMISyntaxError;

  boolean codeExists();

  int getCodeSize();

  byte[] getCode();

  Vector getCommands();

  Vector getInstructions();

}

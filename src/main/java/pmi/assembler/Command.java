/*
 * Holds one source line through assembly: the scanner fills the text fields, the parser sets the
 * opcode, address mode, data flag, operand value and referenced label, and the code generator sets
 * the address and final operand and opcode. getSize and getCode then turn these into bytes: one
 * opcode byte unless the line is data, followed by a four-byte operand, most significant byte
 * first.
 */
package pmi.assembler;

public class Command {

  // source attributes
  private int      lineNumber;
  private String   text;
  private String   label;
  private String   instruction;
  private String   operandText;
  private String   comment;
  // target attributes
  private Command  operandLabel;
  private int      addrMode;
  private boolean  data;
  private int      address;
  private int      opCode;
  private int      operand;

  Command() {
  }

  Command(String text, int lineNumber) {
    this.text = text;
    this.lineNumber = lineNumber;
  }

  public String getText() {
    return text;
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public boolean hasLabel() {
    return label != null;
  }

  public String getLabel() {
    return label;
  }

  void setLabel(String s) {
    label = s;
  }

  public boolean hasInstruction() {
    return instruction != null;
  }

  public String getInstruction() {
    return instruction;
  }

  void setInstruction(String s) {
    instruction = s;
  }

  public boolean hasOperand() {
    return operandText != null;
  }

  public String getOperandText() {
    return operandText;
  }

  void setOperandText(String s) {
    operandText = s;
  }

  public boolean hasComment() {
    return comment != null;
  }

  public String getComment() {
    return comment;
  }

  void setComment(String s) {
    comment = s;
  }

  public boolean hasOperandLabel() {
    return operandLabel != null;
  }

  public Command getOperandLabel() {
    return operandLabel;
  }

  void setOperandLabel(Command label) {
    operandLabel = label;
  }

  void setAddrMode(int mode) {
    addrMode = mode;
  }

  public int getAddrMode() {
    return addrMode;
  }

  public boolean isData() {
    return data;
  }

  void setData(boolean flag) {
    data = flag;
  }

  public int getAddress() {
    return address;
  }

  void setAddress(int addr) {
    address = addr;
  }

  public int getOpCode() {
    return opCode;
  }

  void setOpCode(int code) {
    opCode = code;
  }

  public int getOperand() {
    return operand;
  }

  void setOperand(int value) {
    operand = value;
  }

  /**
   * Uses the same rule as CodeGenerator's address layout, so sizes and addresses agree: 0 for
   * label- or comment-only lines, 1 for an instruction without operand, 4 for dd, 5 otherwise.
   */
  public int getSize() {
    int size = 0;
    if (hasOperand())
      size += 4;
    if (hasInstruction() & !isData())
      size += 1;
    return size;
  }

  public byte[] getCode() {
    byte[] code = null;
    // Returns null when the command has no bytes; PMIAssemblerImpl only asks commands with an
    // instruction, which are at least one byte.
    if (getSize() > 0) {
      code = new byte[getSize()];
      int pos = 0;
      if (hasInstruction() & !isData()) {
        System.arraycopy(getBytes(opCode, 1), 0, code, pos, 1);
        pos++;
      }
      if (hasOperand())
        System.arraycopy(getBytes(operand, 4), 0, code, pos, 4);
    }
    return code;
  }

  /**
   * Writes the low bytes of i into an array of min(4, maxLen) bytes, filling from the end by
   * taking the low byte and shifting right unsigned; e.g. 258 with length 4 gives 0, 0, 1, 2. For
   * a negative i, c % 256 may be negative, but the byte cast keeps the same low eight bits.
   */
  private byte[] getBytes(int i, int maxLen) {
    byte[] b = null;
    if (maxLen > 0) {
      b = new byte[Math.min(4, maxLen)];
      for (int c = i, p = b.length-1; p >= 0; p--) {
        b[p] = (byte)(c % 256);
        c >>>= 8;
      }
    }
    return b;
  }

  public String toString() {
    return "[Command " + lineNumber + ":\t(" + label + "\t" + instruction + "\t" + operandText + ")\t(" + address + "\t" + opCode + "\t" + operand + "\t" + addrMode + ")]";
  }

}

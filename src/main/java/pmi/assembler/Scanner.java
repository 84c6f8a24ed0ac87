/*
 * Splits assembler source into one Command per line, numbering lines from 1, and breaks each line
 * into an optional label, instruction and operand text plus a trailing comment. Blank and
 * comment-only lines still produce a Command, so line numbers in later errors match the source.
 */
package pmi.assembler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

class Scanner {

  Vector scan(String source) {
    Vector commands = new Vector();
    try {
      BufferedReader br = new BufferedReader(new StringReader(source));
      int lineNumber = 0;
      String line = "";
      // A StringReader stays ready, so the loop actually ends when readLine returns null at the
      // end of the source.
      while (br.ready() && line != null) {
        lineNumber++;
        line = br.readLine();
        if (line != null)
          commands.addElement(scanLine(line, lineNumber));
      }
      br.close();
    } catch(IOException ioe) {
    }
    return commands;
  }

  private Command scanLine(String line, int lineNumber) {
    line = line.trim();
    Command command = new Command(line, lineNumber);
    // extract comment
    int commentStart = line.indexOf(PMIAssembler.COMMENT);
    if (commentStart > -1) {
      command.setComment(line.substring(commentStart));
      line = line.substring(0, commentStart).trim();
    }
    // extract tokens
    StringTokenizer st = new StringTokenizer(line, " \t", false);
    int tokenCount = 0;
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      tokenCount++;
      // A first token ending in ':' is a label; the instruction is the next token and the operand
      // the one after, so "loop: push 5" and "push 5" both work and any further tokens are
      // dropped.
      if (tokenCount == 1 && token.endsWith(":"))
        command.setLabel(token.substring(0, token.length() - 1));
      else if (tokenCount == 1 || tokenCount == 2 && command.hasLabel())
        command.setInstruction(token);
      else if (tokenCount == 2 || tokenCount == 3 && command.hasLabel())
        command.setOperandText(token);
    }
    return command;
  }

}

/*
 * Assembly syntax error whose message can be suffixed with the source line number of the offending
 * command.
 */
package pmi.assembler;

import pmi.model.PMIException;

public class PMISyntaxError extends PMIException {

  public PMISyntaxError() {
    super();
  }

  public PMISyntaxError(String message) {
    super(message);
  }

  public PMISyntaxError(String message, Command command) {
    super(message + " in Zeile " + command.getLineNumber());
  }

}

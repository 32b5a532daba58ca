package com.ixlavio.common.base;

import java.io.PrintWriter;

/**
 * Interface required of print requesters that 
 * catch output to memory for subsequent creation of a print file for an Output Service
 */
public interface IPrintCatcher {
  /**
   * Output written to this writer is collected in memory; getData returns it after flush.
   */
  PrintWriter getCatcher();
  String getData();
  void flush();
}

/*
 * Declares an XmlBeans-typed record whose binary parts, config, details, options and timestamp
 * each have a getter and a setter.
 */
package app.model;

import app.records.RecordConfig;
import app.records.RecordDetails;
import app.records.RecordTypes;

import org.apache.xmlbeans.XmlObject;

public interface RecordData extends XmlObject {
  void setStatus(int status);

  void setPayload(byte[] payload);

  RecordConfig getConfig();

  void setConfig(RecordConfig config);

  void setPriority(int priority);

  byte[] getPayload();

  void setMode(int mode);

  void setSignature(byte[] signature);

  void setDigest(byte[] digest);

  /**
   * Count, version and size have only getters, while status, priority, mode and level have only
   * setters.
   */
  int getCount();

  void setTimestamp(long timestamp);

  byte[] getDigest();

  void setHeader(byte[] header);

  void setLevel(int level);

  byte[] getHeader();

  RecordDetails getDetails();

  void setDetails(RecordDetails details);

  int getVersion();

  void setOptions(RecordTypes.Options options);

  RecordTypes.Options getOptions();

  long getTimestamp();

  int getSize();

  byte[] getSignature();
}

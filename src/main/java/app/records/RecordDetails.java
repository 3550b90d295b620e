package app.records;

import org.apache.xmlbeans.XmlObject;

/**
 * XMLBeans schema type of a record's details element (see app.model.RecordData#getDetails).
 */
public interface RecordDetails extends XmlObject {
}

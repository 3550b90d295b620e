package app.records;

import org.apache.xmlbeans.XmlObject;

/**
 * XMLBeans schema type of a record's config element (see app.model.RecordData#getConfig).
 */
public interface RecordConfig extends XmlObject {
}

package app.records;

import org.apache.xmlbeans.XmlObject;

/**
 * XMLBeans schema types of a record; {@link Options} is the type of its options element
 * (see app.model.RecordData#getOptions).
 */
public interface RecordTypes extends XmlObject {

    /** XMLBeans schema type of a record's options element. */
    interface Options extends XmlObject {
    }
}

/*
 * Typed XMLBeans view of a group shape element, exposing the group's visual and non-visual
 * properties, its nested shapes, pictures, connectors and group shapes, and its extension lists.
 * TYPE resolves this interface's schema type from a compiled XMLBeans type system found through
 * its own class loader, and Factory.newInstance builds an empty instance of that type.
 */
package slides.ooxml;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import org.openxmlformats.schemas.presentationml.x2006.main.CTExtensionList;

public interface GroupShape extends XmlObject {
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(GroupShape.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("ctgroupshape5b43type");

    List<ConnectorShape> getShapes();

    NonVisualProps getNonVisualProps();

    ShapeProperties getGroupProperties();

    Picture getPicture();

    CTExtensionList getExtensionList();

    List<NonVisualProps> getGroupList();

    CTExtensionList getExtensions();

    Shape getShape();

    List<Shape> getShapeList();

    ShapeProperties getVisualProperties();

    List<GroupShape> getGroupShapeList();

    ConnectorShape getConnector();

    GroupShape getGroupShape();

    final class Factory {
        public static GroupShape newInstance() {
            // Null options means default XMLBeans options, and the result is a new, empty instance
            // typed by TYPE.
            return (GroupShape) XmlBeans.getContextTypeLoader().newInstance(TYPE, null);
        }
    }
}

package com.ixlavio.common.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.schema.XSDException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * XMLUtility class provides Java code to manipulate XML document or converted
 * Java Objects
 * <p>
 * The class provides a collection of utility methods that work with XML
 * Documents and allows Java Object Classes to be accessed through XML tag
 * layout.
 * <p>
 * 
 */

public class XMLUtility {

    private static final String XML_VERSION = "1.0";
    private static final String INDENTATION = "    ";
    private static final String COMPLEX_TYPE_TAG = "complexType";
    private static final String ELEMENT_TYPE_TAG = "element";
    private static final String ATTRIBUTE_TYPE_TAG = "attribute";
    private static final String SEQUENCE_TYPE_TAG = "sequence";

    /**
     * A string attribute that defines the XML Node name
     */
    public static final String NAME_ATTRIB = "name";
    /**
     * A string attribute that defines the XML Node type
     */
    public static final String TYPE_ATTRIB = "type";
    /**
     * A string attribute that defines the XML Node value (the fixed value of a
     * schema attribute declaration)
     */
    public static final String VALUE_ATTRIB = "fixed";
    /**
     * A string attribute containing the Java Class name of a element node to be
     * associated with
     */
    public static final String CLASS_ATTRIB = "class";
    /**
     * A boolean attribute indicating whether an element node can contain more
     * than an element
     */
    public static final String SINGLEXML_ATTRIB = "isSingleXML";
    /**
     * A boolean attribute indicating whether the element is from a static class
     */
    public static final String STATIC_ATTRIB = "static";
    /**
     * A string attribute indicating the method name of the current element
     * class that provide the element value
     */
    public static final String IDENTIFIER_ATTRIB = "identifier";
    /**
     * A string ot the maximum number of times the element node can occured in
     * the XML Document
     */
    public static final String MAXOCCURS_ATTRIB = "maxOccurs";
    /**
     * A string ot the minimum number of times the element node can occured in
     * the XML Document
     */
    public static final String MINOCCURS_ATTRIB = "minOccurs";

    /**
     * The class SchemaElementTag encapsulates the attributes of the XML
     * document element in the system
     */
    public static class SchemaElementTag {

        /**
         * methodName is the element's name attribute, and classType is its raw type attribute,
         * prefix included.
         */
        String methodName;
        String classType;

        int minOccurs = 1;

        /**
         * This is set when the object is built, so the default is 1. A later setMinOccurs does not
         * move it; only setMaxOccurs changes it.
         */
        int maxOccurs = minOccurs;

        void setMinOccurs(String aMinOc) {
            if (aMinOc != null) {
                minOccurs = Integer.parseInt(aMinOc);
            }
        }

        void setMaxOccurs(String aMaxOc) {
            if (aMaxOc != null) {
                // "unbounded" becomes Integer.MAX_VALUE; any other non-numeric value makes
                // parseInt throw NumberFormatException.
                if (aMaxOc.equals("unbounded")) {
                    maxOccurs = Integer.MAX_VALUE;
                } else {
                    maxOccurs = Integer.parseInt(aMaxOc);
                }
            }
        }

    }

    /**
     * The class SchemaComplexTag encapsulates the complex XML tags in the
     * system
     */
    public static class SchemaComplexTag {
        /**
         * The Map object contains the elements of the complex XML Tag
         */
        Map methodNames;
        /**
         * The List object contains the elements (SchemaElementTag) of the
         * complex XML Tag
         */
        public List elements;
        String className;
        String identifier;
        Boolean isStatic;
        Boolean isSingleXML;
    }

    /**
     * Create XMLUtility
     */
    protected XMLUtility() {
    }

    /**
     * Print out XMLDocument to a byte array
     * 
     * @param aDoc XMLDocument from which to extract the byte array
     * @return Byte array from the XMLDocument
     */
    public static byte[] byteArray(XMLDocument aDoc) throws IOException {
        // The stream comes from a shared manager and goes back in the finally block even if
        // printing fails. The bytes are copied out with toByteArray before that.
        ByteArrayOutputStream xOut = ByteArrayOutputStreamManager.getInstance().getByteArrayOutputStream();

        byte[] b = null;
        try {
            BufferedOutputStream buf = new BufferedOutputStream(xOut);
            aDoc.print(buf);
            // Without the flush, the last buffered bytes would not reach xOut and the array would
            // be short.
            buf.flush();
            b = xOut.toByteArray();
        } finally {
            ByteArrayOutputStreamManager.getInstance().release(xOut);
        }

        return b;
    }

    /**
     * Provide the order of XML tags with respect to the XML Schema Document
     * 
     * @param aSchemaDoc XML Schema Document
     * @param aNode Dom Node of the corresponding XML Document
     * @param isChildLevel Indicating whether the XML document to be order is a
     *            child node of the DOM Node provided
     * @exception ClassNotFoundException
     */
    public static void ensureChildOrder(Document aSchemaDoc, Node aNode, boolean isChildLevel)
            throws ClassNotFoundException {
        Node node = aNode;
        Node workNode = null;
        Node workChildNode = null;
        NodeList cnodeList = null;
        String name = node.getLocalName();
        ArrayList nodeChainList = new ArrayList();
        ArrayList workNodeList = new ArrayList();

        // Walking up to the document collects the names root first, e.g. node c under b under root
        // a gives [a, b, c].
        while (node.getNodeType() != Node.DOCUMENT_NODE) {
            name = node.getLocalName();
            nodeChainList.add(0, name);
            node = node.getParentNode();
        }

        // In child mode the chain is extended by the first child's name, so every child of aNode
        // is reordered by that child's type. Otherwise only aNode's own children are reordered, by
        // aNode's type.
        if (isChildLevel) {
            String childName = aNode.getFirstChild().getLocalName();
            nodeChainList.add(childName);
            cnodeList = aNode.getChildNodes();
            for (int i = 0; i < cnodeList.getLength(); i++) {
                workNodeList.add(cnodeList.item(i));
            }
        } else {
            workNodeList.add(aNode);
        }

        SchemaComplexTag cTag = findElement(aSchemaDoc, nodeChainList);
        // a node chain that the schema doesn't describe has no order to keep
        if (cTag == null)
            return;
        List eleList = cTag.elements;
        List cList;

        for (int h = 0; h < workNodeList.size(); h++) {
            workNode = (Node) workNodeList.get(h);
            HashMap workChildMap = new HashMap();
            cnodeList = workNode.getChildNodes();

            // Grouping finishes before anything moves because cnodeList is live; moving nodes
            // while reading it by index would skip or repeat children. Text nodes have a null
            // local name and share the null key.
            for (int i = 0; i < cnodeList.getLength(); i++) {
                workChildNode = cnodeList.item(i);
                name = workChildNode.getLocalName();
                if (workChildMap.containsKey(name)) {
                    cList = (List) workChildMap.get(name);
                    cList.add(workChildNode);
                } else {
                    cList = new ArrayList();
                    cList.add(workChildNode);
                    workChildMap.put(name, cList);
                }
            }

            for (int i = 0; i < eleList.size(); i++) {
                SchemaElementTag eTag = (SchemaElementTag) eleList.get(i);
                name = eTag.methodName;
                if (workChildMap.containsKey(name)) {
                    cList = (List) workChildMap.get(name);
                    for (int j = 0; j < cList.size(); j++) {
                        // Each matched child is detached and re-appended at the end, keeping its
                        // relative order. After the loop the schema-named children follow the
                        // schema order, and every child the schema does not name, text nodes
                        // included, ends up ahead of them.
                        workNode.removeChild((Node) cList.get(j));
                        workNode.appendChild((Node) cList.get(j));
                    }
                }
            }

        }

    }

    // parse xml schema to find the element matching a chain of node
    private static SchemaComplexTag findElement(Node schemaDoc, List aNodeChain) {
        SchemaComplexTag childElements = null;
        Node node = getElementNode(schemaDoc);
        String type;
        boolean found = true;
        node = getChildNode(node, ELEMENT_TYPE_TAG);
        NamedNodeMap attMap = node.getAttributes();
        String name = attMap.getNamedItem(NAME_ATTRIB).getNodeValue();
        type = attMap.getNamedItem(TYPE_ATTRIB).getNodeValue();

        Map schemaMap = new HashMap();
        try {
            // The whole schema is traversed again on every call; nothing is kept between calls.
            XMLUtility.traverseSchema(schemaDoc, schemaMap);
        } catch (Exception e) {
            return null;
        }

        // The first name must be the schema's first top-level element. Each later name is looked
        // up among the elements of the current type and switches to that element's type. E.g.
        // [Order, Line], with Order of type OrderT and Line declared in OrderT with type LineT,
        // returns the LineT entry.
        if (!aNodeChain.get(0).equals(name))
            return null;

        for (int i = 1; i < aNodeChain.size(); i++) {

            found = false;
            SchemaComplexTag compxTag = (SchemaComplexTag) schemaMap.get(type);
            for (int j = 0; j < compxTag.elements.size(); j++) {
                SchemaElementTag eTag = (SchemaElementTag) compxTag.elements.get(j);
                if (eTag.methodName.equals(aNodeChain.get(i))) {
                    found = true;
                    type = eTag.classType;
                    break;
                }
            }

            if (!found)
                break;

        }
        // Null comes back when a name is not found, when traverseSchema fails, or when the last
        // type has no class attribute; a simple type such as xs:string has no entry.
        if (found) {
            childElements = (SchemaComplexTag) schemaMap.get(type);
        }
        return childElements;
    }

    /**
     * Get the string value of the corresponding XML tag
     * 
     * @param aStr XML tag name
     * @param aAttribList Map object containing the attributes of the given node
     * @return String value of the corresponding tag name
     */
    public static String getAttribValue(String aStr, NamedNodeMap aAttribList) {
        Node retNode = aAttribList.getNamedItem(aStr);
        if (retNode == null) {
            return null;
        }
        return retNode.getNodeValue();
    }

    /**
     * Return the child node from the default XML document
     * 
     * @param aNodeChainList List of XML tags for the searching node
     * @param aDefaultXML Default XML Document from which to perform the search
     * @return List of Dom Nodes of the corresponding child nodes
     */
    public static NodeList getDefaultChildNodes(List aNodeChainList, Document aDefaultXML) {

        NodeList copyNodes = null;

        final List searchList = new ArrayList(3);
        searchList.add("Node");
        searchList.add("Path");

        StringBuffer nodeChain = new StringBuffer();
        int listSize = aNodeChainList.size();

        // The chain is joined with dots, e.g. [a, b, c] gives "a.b.c", the form matched against
        // each default entry's Path text. stringTokens performs the reverse split.
        for (int i = 0; i < listSize; i++) {
            nodeChain.append((String) aNodeChainList.get(i));
            if (i + 1 < listSize) {
                nodeChain.append('.');
            }
        }

        Node rootNode = XMLUtility.getElementNode(aDefaultXML);
        NodeList nodeList = rootNode.getChildNodes();

        for (int i = 0; i < nodeList.getLength(); i++) {
            Node defaultNode = nodeList.item(i);
            if (defaultNode.getNodeType() != Node.ELEMENT_NODE)
                continue;
            // searchList is Node/Path at first. getNode skips the first name when defaultNode is
            // itself named Node.
            Node pathNode = XMLUtility.getNode(defaultNode, searchList);
            String pathValue = XMLUtility.getSimpleNodeValue(pathNode);
            if (pathValue.equals(nodeChain.toString())) {
                // This runs at most once because of the break: the list becomes Node/ChildNodes
                // and the matched entry's ChildNodes children are returned. Null is returned when
                // no entry matches.
                searchList.remove(1);
                searchList.add("ChildNodes");
                Node defChildNodes = XMLUtility.getNode(defaultNode, searchList);
                copyNodes = defChildNodes.getChildNodes();
                break;
            }
        }
        return copyNodes;
    }

    /**
     * Return the Dom Node at the end of an XML Node Tag chain
     * 
     * @param fromNode XML Dom Node
     * @param nodeTagChain List of sub-nodes representing the Node chain
     * @return Dom Node
     */
    public static Node getNode(Node fromNode, List nodeTagChain) {

        final int FIRST_ELEMENT = 0;
        final int SECOND_ELEMENT = 1;
        int i = FIRST_ELEMENT;

        Node parentNode = null;
        Node currentNode = null;

        int listSize = nodeTagChain.size();
        String fromNodeName = fromNode.getLocalName();
        String firstTagName = (String) nodeTagChain.get(FIRST_ELEMENT);
        // When fromNode carries the first name, it stands for that name and the search starts at
        // the second. Otherwise the whole chain is searched below fromNode. A one-name chain that
        // does not match fromNode returns null without looking at children.
        if (fromNodeName.equals(firstTagName)) {
            if (listSize == 1) {
                return fromNode;
            }
            i = SECOND_ELEMENT;
        }

        if (listSize > 1) {
            currentNode = fromNode;
            for (; i < listSize; i++) {
                parentNode = currentNode;
                // Each step takes only the first child with that name; a missing link returns
                // null.
                currentNode = XMLUtility.getChildNode(parentNode, (String) nodeTagChain.get(i));
                if (currentNode == null) {
                    break;
                }
            }
        }
        return currentNode;
    }

    /**
     * Create a XMLDocument of the corresponding Root/user defined tags
     * 
     * @param aNodeChain List of XML tags representing the user defined node
     *            under the Root Node
     * @return XMLDocument containing the root node and all the sub-nodes
     */
    public static Node newDOM(List aNodeChain) {
        XMLDocument docXML = new XMLDocument();
        docXML.setVersion(XML_VERSION);
        docXML.setEncoding("UTF-8");
        Node parent = docXML;
        Node child = null;
        // Each name becomes the single child of the previous one, e.g. [a, b] gives <a><b/></a>.
        // The document, not the deepest element, is returned; an empty list gives a document with
        // no root element.
        for (int i = 0; i < aNodeChain.size(); i++) {
            child = docXML.createElement((String) aNodeChain.get(i));
            parent.appendChild(child);
            parent = child;
        }

        return docXML;
    }

    /**
     * Get the first child node with the given tag name
     * 
     * @param parentNode Dom Node of the parent node
     * @param tagName String of the child name
     * @return Dom Node of the corresponding child node
     */
    public static Node getChildNode(Node parentNode, String tagName) {

        Node retNode = null;
        NodeList childNodes = null;
        if (parentNode.hasChildNodes()) {
            childNodes = parentNode.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                String name = childNodes.item(i).getLocalName();

                // Local names are compared, so a namespace prefix on the child is ignored. Text
                // and comment nodes have a null local name and are skipped.
                if (name != null && name.equals(tagName)) {
                    retNode = childNodes.item(i);
                    break;
                }
            }
        }

        return retNode;

    }

    /**
     * Get a String value from a Dom Node without triming the value removing all
     * the extra white space
     * 
     * @param n the simple node
     * @return The string value
     */
    public static String getRawSimpleNodeValue(Node n) {
        String value;
        NodeList nList = n.getChildNodes();
        // Only an element with exactly one text child has a value. An empty element, a CDATA child
        // or mixed content gives null rather than an empty string.
        if ((nList != null) && (nList.getLength() == 1)
                && (nList.item(0).getNodeType() == Node.TEXT_NODE)) {
            value = nList.item(0).getNodeValue();
            if (value != null)
                return value;
        }
        return null;
    }

    /**
     * Get a String value from a Dom Node.
     * 
     * @param n the simple node
     * @return The string value
     */
    public static String getSimpleNodeValue(Node n) {
        String value;
        if ((value = getRawSimpleNodeValue(n)) != null) {
            return value.trim();
        }
        return null;
    }

    /**
     * Get the elements of a given Dom Node
     * 
     * @param aNode Node of the document
     * @return Node of the document element
     */
    public static Node getElementNode(Node aNode) {

        Node retNode;
        if (aNode.getNodeType() == Node.DOCUMENT_NODE) {
            return ((Document) aNode).getDocumentElement();
        } else {
            // Other node types descend only through first children, never siblings, and give null
            // when that path reaches no element.
            if (aNode.getNodeType() == Node.ELEMENT_NODE) {
                retNode = aNode;
            } else if (aNode.hasChildNodes()) {
                retNode = getElementNode(aNode.getFirstChild());
            } else {
                retNode = null;
            }
        }
        return retNode;

    }

    private static Node getSchemaFirstElementName(Document aSchemaDoc) throws ClassNotFoundException {

        Node retNode = null;
        Element schemaNode = aSchemaDoc.getDocumentElement();
        NodeList list = schemaNode.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            // The node type is checked first because the schema is parsed with whitespace kept,
            // and a text node's null local name would fail the equals call.
            if ((list.item(i).getNodeType() == Node.ELEMENT_NODE)
                    && (list.item(i).getLocalName().equals(ELEMENT_TYPE_TAG))) {
                retNode = list.item(i);
                break;
            }

        }
        return retNode;

    }

    /**
     * Get the Document object from a XML document Stream provided
     * 
     * @param aXMLReader The Stream input of the XML documents
     * @return The Document object the contains the corresponding XML Document
     * @exception SAXException
     * @exception IOException
     */
    public static Document getXMLDocument(Reader aXMLReader) throws SAXException, IOException {

        DOMParser parser = new DOMParser();

        parser.parse(aXMLReader);
        return parser.getDocument();
    }

    /**
     * Get the Document object from a XML document Stream provided
     * 
     * @param aXMLStream The Stream input of the XML documents
     * @return The Document object the contains the corresponding XML Document
     * @exception SAXException
     * @exception IOException
     */
    public static Document getXMLDocument(InputStream aXMLStream) throws SAXException, IOException {

        DOMParser parser = new DOMParser();
        parser.parse(aXMLStream);
        return parser.getDocument();
    }

    /**
     * Check whether the given nodes are valid when provided with a set a chain
     * of nodes
     * 
     * @param schemaDoc XML schema Document
     * @param aNodeChain List of Strings that represent a set of chains to
     *            representing all the nodes
     * @return Bolean indicating whether the node chain is valid
     */
    public static boolean isNodeChainValid(Document schemaDoc, List aNodeChain) {
        // True only when the chain leads to a complexType that declares a class attribute.
        return (findElement(schemaDoc, aNodeChain) != null);
    }

    /**
     * Check whether the sub-level of the XML schema doc is a single XML
     * document
     * 
     * @param schemaDoc XML schema Document
     * @return Bolean indicating whether the XML Schema document contains a
     *         single XML document
     */
    public static boolean isSingleXML(Document schemaDoc) {
        Node node = getElementNode(schemaDoc);
        node = getChildNode(node, ELEMENT_TYPE_TAG);
        NamedNodeMap attMap = node.getAttributes();
        String name = attMap.getNamedItem(NAME_ATTRIB).getNodeValue();
        ArrayList aList = new ArrayList(1);
        aList.add(name);
        // Looks up the root element's own type; false when that type is not class-mapped.
        SchemaComplexTag sTag = findElement(schemaDoc, aList);
        return (sTag != null) && sTag.isSingleXML.booleanValue();
    }

    /**
     * List the element names of the complex tag matching a chain of nodes
     * 
     * @param schemaDoc XML Schema Document
     * @param aNodeChain List of tag names leading to the complex tag
     * @return List which contains the element names
     */
    public static List listElementName(Document schemaDoc, List aNodeChain) {
        ArrayList nameList = new ArrayList();

        SchemaComplexTag compxTag = findElement(schemaDoc, aNodeChain);
        if (compxTag != null) {

            int size = compxTag.elements.size();
            for (int i = 0; i < size; i++) {
                SchemaElementTag element = (SchemaElementTag) compxTag.elements.get(i);
                nameList.add(element.methodName);
            }
        }
        return nameList;
    }

    /**
     * Check whether the node provided contains elements sub-nodes
     * 
     * @param n Dom Node associated with the XML document
     * @return Boolean indicating whether the node is a simple node
     */
    public static boolean isSimpleNode(Node n) {
        // An element with no children, or with elements mixed with whitespace, is not simple;
        // parseNode then treats it as a complex object.
        NodeList nList = n.getChildNodes();
        if ((nList != null) && (nList.getLength() == 1)
                && (nList.item(0).getNodeType() == Node.TEXT_NODE))
            return true;
        else
            return false;

    }

    // aMap = complexType name -> SchemaComplexTag
    private static void validateClasses(Map aMap) throws ClassNotFoundException,
            NoSuchMethodException, Exception {
        Object holderObj = null;
        Object requiredObj = null;
        SchemaComplexTag complexObj = null;
        SchemaElementTag elementObj = null;
        SchemaComplexTag methodObj = null;
        Iterator complexIter = null;
        Iterator elementIter = null;

        String javaClass = null;
        boolean javaStatic = false;
        final boolean PARSEONLY = true;

        complexIter = aMap.values().iterator();
        while (complexIter.hasNext()) {

            complexObj = (SchemaComplexTag) complexIter.next();

            if (complexObj.className == null) {
                continue;
            }

            elementIter = complexObj.methodNames.values().iterator();
            while (elementIter.hasNext()) {
                elementObj = (SchemaElementTag) elementIter.next();
                // Only elements whose type is itself a class-mapped complexType are checked;
                // simple-typed elements are skipped.
                methodObj = (SchemaComplexTag) aMap.get(elementObj.classType);

                if (methodObj == null) {
                    continue;
                }
                javaClass = methodObj.className;
                if (javaClass == null) {
                    continue;
                }

                javaStatic = methodObj.isStatic.booleanValue();

                // A fresh holder and element object are made for each pair, and the reflection
                // calls used by conversion run with PARSEONLY set. Whatever they throw propagates
                // out of validateClassFromSchema.
                holderObj = ReflectionUtility.createClassObjectByName(complexObj.className,
                        complexObj.isStatic.booleanValue());
                requiredObj = ReflectionUtility.createClassObjectByName(javaClass, javaStatic);

                ReflectionUtility.assignObject(holderObj, requiredObj, null, elementObj.methodName,
                        PARSEONLY);
                ReflectionUtility.retrieveObject(holderObj, elementObj.methodName, javaClass,
                        PARSEONLY);
            }

        }

    }

    /**
     * Remove a given node from the complete XML document
     * 
     * @param aToBeRemoveNode Dom node to be removed
     */
    public static void removeNode(Node aToBeRemoveNode) {
        Node parentNode = aToBeRemoveNode.getParentNode();
        parentNode.removeChild(aToBeRemoveNode);
    }

    /**
     * Delete the first child node with the given tag name
     * 
     * @param aElementNode Dom Node of a loaded XML document
     * @param aTagNode Tag name of the child node to be deleted
     */
    public static void deleteNodeTag(Node aElementNode, String aTagNode) {
        Node childNode = XMLUtility.getChildNode(aElementNode, aTagNode);
        if (childNode != null) {
            aElementNode.removeChild(childNode);
        }

    }

    /**
     * Update the value of an existing node tag
     * 
     * @param aElementNode Dom Node of a loaded XML document
     * @param aTagName String of the XML tag to be updated
     * @param aValue Value of the XML tag to be updated
     */
    public static void updateNodeTag(Node aElementNode, String aTagName, String aValue) {
        boolean isTextNull = false;
        Document mainDoc = null;
        Node textNode = null;
        Node newElementNode = null;
        Node tagNode = null;

        // The "?" tag name means the text of aElementNode itself. With an empty or null value that
        // removes aElementNode from its parent.
        if (aTagName.equals("?")) {
            setSimpleNodeValue(aElementNode, aValue);
            return;
        } else if ((aValue == null) || (aValue.length() < 1)) {
            isTextNull = true;
        } else {

            mainDoc = aElementNode.getOwnerDocument();
            textNode = mainDoc.createTextNode(aValue);
            newElementNode = mainDoc.createElement(aTagName);
            newElementNode.appendChild(textNode);
        }

        // Only the first child with that name is changed; later duplicates are kept.
        tagNode = XMLUtility.getChildNode(aElementNode, aTagName);
        if (tagNode == null) {
            if (!isTextNull) {
                aElementNode.appendChild(newElementNode);
            }
        } else {
            if (isTextNull)
                aElementNode.removeChild(tagNode);
            else {
                // The old tag is replaced by a fresh element holding only the text, so its
                // attributes and other children are dropped.
                aElementNode.replaceChild(newElementNode, tagNode);
            }
        }

    }

    /**
     * Validate the XML data against the schema and return the parsed document
     * 
     * @param inSchema XML schema Document to validate
     * @param inXMLData Stream of XML Data Document
     * @return Validated XML Document
     * @exception XSDException
     * @exception XMLParseException
     * @exception Exception
     */
    public static Document validateXMLData(Document inSchema, InputStream inXMLData)
            throws XSDException, XMLParseException, Exception {
        // The stream is always decoded as UTF-8, whatever encoding the XML declaration names.
        return validateXMLData(inSchema, new InputStreamReader(inXMLData, "UTF-8"));
    }

    /**
     * Validate the XML data against the schema and return the parsed document
     * 
     * @param inSchema XML schema Document to validate
     * @param inXMLData Reader of XML Data Document
     * @return Validated XML Document
     * @exception XSDException
     * @exception XMLParseException
     * @exception Exception
     */

    public static Document validateXMLData(Document inSchema, Reader inXMLData)
            throws XSDException, XMLParseException, Exception {
        // the schema document must be a XMLDocument since the oracle parser
        // only builds an XMLSchema from XMLDocuments, not regular DOM docs.
        if (!(inSchema instanceof XMLDocument))
            throw new Exception(
                    "Unable to cast Document to XMLDocoument. Oracle parser only supports XMLDocument.");

        // create the builder
        XSDBuilder builder = new XSDBuilder();
        // build the schema from the document
        XMLSchema schemaDoc = (XMLSchema) builder.build((XMLDocument) inSchema, null);

        DOMParser dp = new DOMParser();

        // set the DOM parser to use the built schema.
        dp.setXMLSchema(schemaDoc);

        dp.setValidationMode(DOMParser.SCHEMA_VALIDATION);

        // Setting the PRESERVE_WHITESPACE flag to false on the parser results
        // in a
        // DOM tree in which all unnecessary white space has been removed
        dp.setPreserveWhitespace(false);

        // The XML instance document to be validated
        dp.parse(inXMLData);

        return dp.getDocument();
    }

    /**
     * Converts a Java object to a XML document that complies with the schema
     * given.
     * 
     * @param aSchema XSD schema used to generate the XML document.
     * @param aHolder Java object source which complies with the schema.
     * @return XML document which corresponds to the java object given using the
     *         schema provided
     * @exception ClassNotFoundException
     * @exception XMLParseException
     * @exception XSDException
     * @exception Exception
     */

    public static String object2XML(String aSchema, Object aHolder)
            throws ClassNotFoundException, XMLParseException, XSDException, Exception {

        // set version and encoding on Document
        // <?xml version="1.0" encoding="UTF-8"?>

        if (aHolder == null) {
            throw new ClassNotFoundException("Object argument must not be null.");
        }

        if (aSchema == null) {
            throw new ClassNotFoundException("Schema argument must not be null.");
        }

        // The schema text is parsed. Its first top-level element supplies the root tag name and,
        // through its type attribute, the complex type mapped to the holder's class.
        Document schemaDoc = XMLUtility.validateXMLSchema(ConversionUtility.StringToReader(aSchema));
        // retrieve top tag name from schema.
        Node topTagNode = getSchemaFirstElementName(schemaDoc);
        NamedNodeMap topTagNodeAttribs = topTagNode.getAttributes();

        String topTagNodeName = topTagNodeAttribs.getNamedItem(NAME_ATTRIB).getNodeValue();
        String topTagNodeKey = topTagNodeAttribs.getNamedItem(TYPE_ATTRIB).getNodeValue();

        // Building the map also runs validateClasses, so any exception from those reflection
        // checks is thrown before output is made.
        Map schemaMap = validateClassFromSchema(new Document[] { schemaDoc });
        String topTagNodeClass = ((SchemaComplexTag) schemaMap.get(topTagNodeKey)).className;
        // ensure given object holder has the correct class against schema
        String holderClassName = (aHolder instanceof Class) ? ((Class) aHolder).getName()
                : aHolder.getClass().getName();

        // A Class object is accepted in place of an instance; in both cases the class name must
        // equal the top type's class attribute exactly.
        if (!topTagNodeClass.equals(holderClassName)) {
            throw new ClassNotFoundException("The schema does not correspond to the given object.");
        }

        // create top tag into XMLDocument
        XMLDocument xmlDoc = new XMLDocument();
        xmlDoc.setVersion(XML_VERSION);
        xmlDoc.setEncoding("UTF-8");

        Element topNode = xmlDoc.createElement(topTagNodeName);

        xmlDoc.appendChild(topNode);
        xmlDoc.setVersion(XML_VERSION);
        parseClass(topNode, topTagNodeKey, schemaMap, aHolder, xmlDoc);

        ByteArrayOutputStream outByte = new ByteArrayOutputStream();
        xmlDoc.print(outByte);
        // need to do a final validation on the xmlDoc.print() output
        validateXMLData(schemaDoc, ConversionUtility.StringToReader(outByte.toString("UTF-8")));

        // Decoded as UTF-8 to match the encoding set on the document. The text is returned only
        // after the re-parse against the schema completed without an exception.
        return outByte.toString("UTF-8");
    }

    // build the child nodes of aNode from anObj following the complex tag aKey
    private static Node parseClass(Node aNode, String aKey, Map aSchemaMap, Object anObj,
            Document aXMLDoc) throws DOMException, ClassNotFoundException, Exception {
        /*
         * anObj can be of the following: 1) a simple type -- string, etc
         * (leaf). has no Map or List 2) a Collection that has a List of
         * elementTags (non leaf) where if the element is a simple type (String,
         * etc) it is a leaf of the element. if the element is complex type, a
         * series of elementTags can be retrieved. not all elementTags are
         * listed in both the given collection nor in the schema. only some.
         * complex object will have a map describing all the types of complex
         * objects possible. 3) a complex object that has a List of elementTags
         * (non leaf). same requirement as Collection. both a List and a
         * Collection can be used since some objects are order-based, while
         * some objects are not order-based.
         */

        Node thisNode = aNode;
        Node childNode = null;
        Object[] objList = null;

        Iterator elementIter = null;
        SchemaComplexTag complexTag = (SchemaComplexTag) aSchemaMap.get(aKey);
        SchemaElementTag elementTag = null;

        Map elementMap = complexTag.methodNames;
        // A leaf is a type with no element declarations, or a null object; a null object leaves
        // the element without text. aKey must have an entry in the schema map, that is, a
        // complexType with a class attribute.
        if ((elementMap == null) || (elementMap.size() == 0) || (anObj == null)) {
            // leaf node: write the object's string value as text

            if (anObj != null) {
                Node textNode = aXMLDoc.createTextNode(anObj.toString());
                thisNode.appendChild(textNode);
            }
        } else {
            elementIter = complexTag.elements.iterator();
            // looop through complex tag elements list
            while (elementIter.hasNext()) {
                elementTag = (SchemaElementTag) elementIter.next();

                Class c = (anObj instanceof Class) ? (Class) anObj : anObj.getClass();

                // The object's class must equal the type's class name exactly, so a subclass does
                // not match. The check runs per element: a mismatch prints once for every element,
                // and the node gets no children.
                if (!c.getName().equals(complexTag.className)) {
                    System.out.println("class type not matching");
                    continue;

                }

                // For a collection, or a map's values in its iteration order, every element
                // declared in the type emits one child per member. Each child is converted with
                // that element's type.
                if ((anObj instanceof Collection) || (anObj instanceof Map)) {

                    objList = (anObj instanceof Map) ? ((Map) anObj).values().toArray()
                            : ((Collection) anObj).toArray();
                    for (int i = 0; i < objList.length; i++) {
                        childNode = aXMLDoc.createElement(elementTag.methodName);
                        Object elementObj = objList[i];
                        childNode = parseClass(childNode, elementTag.classType, aSchemaMap,
                                elementObj, aXMLDoc);
                        if (childNode != null) {
                            thisNode.appendChild(childNode);
                        }
                    }

                } else {

                    // create element tag node on this level
                    childNode = aXMLDoc.createElement(elementTag.methodName);

                    // anObj is the complex object
                    // retrieve the object from anObj using complexTag's
                    // elements (and the schemaMap) as info.

                    // get classname of element and retrieve object from
                    // anObj
                    String elementClass = ((SchemaComplexTag) aSchemaMap.get(elementTag.classType)).className;
                    Object elementObj = ReflectionUtility.retrieveObject(anObj,
                            elementTag.methodName, elementClass, false);

                    // recurse once more with the element object
                    childNode = parseClass(childNode, elementTag.classType, aSchemaMap, elementObj,
                            aXMLDoc);
                    // An optional element whose conversion produced no children is left out. A
                    // required one is written even when empty.
                    if (!childNode.hasChildNodes() && elementTag.minOccurs <= 0) {
                        // dont print out elements that are empty and that are
                        // optional
                        // elements that have children will be printed.
                        continue;
                    }
                    thisNode.appendChild(childNode);
                }
            } // end while elements
        }

        return thisNode;
    }

    /**
     * Parse an XML document into a Java Object for obtaining data to be used
     * for processing.
     * 
     * @param aNode node to be converted into Java Objects
     * @param aNodeObj node Java Object to be converted from
     * @return Processed Object
     * @exception ClassNotFoundException
     * @exception NoSuchMethodException
     * @exception Exception
     */
    public static Object parseNode(Node aNode, Object aNodeObj) throws ClassNotFoundException,
            NoSuchMethodException, Exception {
        // aNode: node currently being parsed
        // aNodeObj: is the java object if the node has complex sub-nodes.

        boolean thisNodeStatic = false;
        Node childNode = null;
        Node thisNode = null;
        Object retObj = null;
        Object thisNodeObj = aNodeObj;

        String thisNodeClass = null;
        Object childNodeObj = null;
        Object childNodeKey = null;
        String childNodeClass = null;
        String childNodeName = null;
        String childNodeId = null;

        // A Document may be passed, and its root element is used. Null comes back when no element
        // is found.
        thisNode = getElementNode(aNode);

        if (thisNode == null) {
            return null;
        }

        // pass 1: check node type and link between the node and obj
        if (isSimpleNode(thisNode)) {
            thisNodeClass = getAttribValue(CLASS_ATTRIB, thisNode.getAttributes());
            retObj = ReflectionUtility.getSimpleObject(thisNodeClass, getSimpleNodeValue(thisNode));

        } else {
            // if this node is not a simple node, create its object when none
            // was given
            if (thisNodeObj == null) {
                thisNodeClass = getAttribValue(CLASS_ATTRIB, thisNode.getAttributes());
                // A missing static attribute reads as false.
                thisNodeStatic = new Boolean(getAttribValue(STATIC_ATTRIB, thisNode.getAttributes()))
                        .booleanValue();
                thisNodeObj = ReflectionUtility.createClassObjectByName(thisNodeClass,
                        thisNodeStatic);
            }
            // have thisNodeObj

            NodeList nList = thisNode.getChildNodes();
            for (int i = 0; i < nList.getLength(); i++) {
                childNode = nList.item(i);
                if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                    childNodeName = childNode.getLocalName();
                    childNodeClass = getAttribValue(CLASS_ATTRIB, childNode.getAttributes());
                    childNodeId = getAttribValue(IDENTIFIER_ATTRIB, childNode.getAttributes());

                    if (childNodeClass == null) {
                        // a child without class is not parsed; only a
                        // CEATemplate child is copied into its own document
                        if (childNodeName.equals("CEATemplate")) {
                            XMLDocument newdoc = new XMLDocument();
                            newdoc.setVersion(XML_VERSION);
                            newdoc.setEncoding("UTF-8");
                            Node nodein = newdoc.importNode(childNode, true);
                            newdoc.appendChild(nodein);
                            ReflectionUtility.callSimpleSetMethod(thisNodeObj, newdoc,
                                    childNodeName, false);
                        }
                        continue;
                    } else {
                        // The child's current value is fetched from the parent first, so when the
                        // parent already holds an object the recursion fills it instead of
                        // creating one.
                        childNodeObj = ReflectionUtility.retrieveObject(thisNodeObj, childNodeName,
                                childNodeClass, false);
                    }

                    // recurse into the child node
                    childNodeObj = parseNode(childNode, childNodeObj);

                    // pass 2: assign childnode's java object to thisNodeObj as
                    // a reference

                    // get key associated with the childnode if any.
                    childNodeKey = null;
                    // This is the key the child is assigned under. "toString()" uses the child
                    // object's string form, any other identifier names a member read by
                    // reflection, and no identifier gives a null key.
                    if (childNodeId != null) {
                        if (childNodeId.equals("toString()")) {
                            childNodeKey = childNodeObj.toString();
                        } else {
                            childNodeKey = ReflectionUtility.retrieveObject(childNodeObj,
                                    childNodeId, null, false);
                        }

                    }

                    // childNodeObj is now a complex object that is to be
                    // associated with the this object.

                    ReflectionUtility.assignObject(thisNodeObj, childNodeObj, childNodeKey,
                            childNodeName, false);
                }
            } // end for
            retObj = thisNodeObj;
        }

        return retObj;
    }

    /**
     * Print a DomTree for debugging purposes
     * 
     * @param n Dom Node for debug printing
     * @param indent String indicating the indent depth level in the printed
     *            XML string
     * @param out PrintStream of the XML Document
     */
    public static void printTree(Node n, String indent, PrintStream out) {
        // A null stream falls back to standard output.
        if (out == null) {
            out = System.out;
        }
        switch (n.getNodeType()) {
            case Node.ELEMENT_NODE: {
                String name = n.getLocalName();
                out.print(indent + "<" + name);

                NamedNodeMap attribs = n.getAttributes();
                if (attribs != null) {
                    for (int x = 0; x < attribs.getLength(); x++) {
                        Node current = attribs.item(x);
                        out.print(" " + current.getLocalName() + "=\""
                                + current.getNodeValue() + "\"");
                    }
                }

                NodeList nl = n.getChildNodes();
                // An element with one text child is printed on one line; that text gets an empty
                // indent and so no newline.
                if ((nl != null) && (nl.getLength() == 1)
                        && (nl.item(0).getNodeType() == Node.TEXT_NODE)) {
                    out.print(">");
                    printTree(nl.item(0), "", out);
                } else {
                    out.println(">");
                    if (nl != null) {
                        for (int i = 0; i < nl.getLength(); i++) {
                            printTree(nl.item(i), indent + INDENTATION, out);
                        }
                    }
                }
                out.println(indent + "</" + name + ">");
                break;
            }
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE: {
                String val = n.getNodeValue();
                // Whitespace-only text is skipped so that preserved formatting does not add blank
                // lines.
                if (val.trim().length() > 0) {
                    if (indent.equals("")) {
                        out.print(val);
                    } else {
                        out.println(indent + val);
                    }
                }
                break;
            }
            case Node.DOCUMENT_NODE: {
                if (n instanceof XMLDocument) {
                    XMLDocument xmldoc = (XMLDocument) n;
                    out
                            .println("<xml version='" + xmldoc.getVersion() + "'"
                                    + " encoding = '" + xmldoc.getEncoding() + "'>");
                } else {
                    out.println("<xml version=\"1.0\">\n");
                }
                Document doc = (Document) n;
                printTree(doc.getDocumentElement(), "", out);
                break;
            }
            // Other node types print nothing of their own, but their children are printed one
            // level deeper.
            default:
                NodeList nl = n.getChildNodes();
                if (nl != null) {
                    for (int i = 0; i < nl.getLength(); i++) {

                        printTree(nl.item(i), indent + INDENTATION, out);
                    }
                }
                break;
        }
    }

    /**
     * Search a group of sibling nodes for the node whose child tag has the
     * given value
     * 
     * @param aNode first node of the node group
     * @param keyTag tagname used to tidentify the group nodes
     * @param keyValue string value to be searched for within the node group
     * @return matching node within the node group
     */
    public static Node searchNodeGroup(Node aNode, String keyTag, String keyValue) {

        Node tagNode = null;
        Node currentNode = aNode;
        // Only aNode and the siblings after it are searched, and keyValue must not be null. Text
        // siblings have no children and never match.
        while (currentNode != null) {
            tagNode = getChildNode(currentNode, keyTag);
            if ((tagNode != null) && (isSimpleNode(tagNode))) {
                String textValue = getSimpleNodeValue(tagNode);
                // The tag's text is trimmed before the comparison.
                if (keyValue.equals(textValue)) {
                    break;
                }
            }
            currentNode = currentNode.getNextSibling();
        }

        // if not found, currentNode will be null.
        // if found, currentNode will be the node found.
        return currentNode;
    }

    /**
     * Reset all the ID tags in the corresponding XML Document
     * 
     * @param aNode loaded XML Node
     */
    public static void resetIDTag(Node aNode) {
        Node topNode = null;

        switch (aNode.getNodeType()) {
            case Node.ELEMENT_NODE: {
                String name = aNode.getLocalName();
                // Every simple element named ID at any depth is set to -1. An ID element with
                // nested elements or no text is left alone.
                if (name.equals("ID") && isSimpleNode(aNode)) {
                    setSimpleNodeValue(aNode, "-1");
                }
            }
            // ELEMENT_NODE has no break and falls through here, so an element's children are
            // visited too, including those of an ID element.
            default:
                NodeList childNodeList = aNode.getChildNodes();
                if (childNodeList != null) {
                    for (int i = 0; i < childNodeList.getLength(); i++) {
                        resetIDTag(childNodeList.item(i));
                    }
                }
                break;

            case Node.DOCUMENT_NODE: {
                Document doc = (Document) aNode;
                resetIDTag(doc.getDocumentElement());
                break;
            }

        }
    }

    /**
     * Replace the child nodes of a node with copies of the given nodes
     * 
     * @param sourceNode DOM node whose child nodes are replaced
     * @param aChildNodes List of Nodes to be inserted into the source node
     */
    public static void setNode(Node sourceNode, NodeList aChildNodes) throws DOMException {
        NodeList currentChildNodes = sourceNode.getChildNodes();
        Node cNode = null;

        // the node list is live, so always remove the first remaining child
        while (currentChildNodes.getLength() > 0) {
            sourceNode.removeChild(currentChildNodes.item(0));
        }
        Document sourceDoc = sourceNode.getOwnerDocument();
        // If aChildNodes is the source node's own child list, it is already empty here and nothing
        // is inserted. importNode copies deeply, so the given nodes stay where they are.
        for (int i = 0; i < aChildNodes.getLength(); i++) {
            cNode = sourceDoc.importNode(aChildNodes.item(i), true);
            sourceNode.appendChild(cNode);
        }
    }

    /**
     * Set a simple node value on a corresponding dom node; an empty value
     * removes the node
     * 
     * @param n the simple node
     * @param aValue value to set
     * @throws DOMException
     */
    public static void setSimpleNodeValue(Node n, String aValue) throws DOMException {

        if ((aValue == null) || (aValue.length() < 1)) {
            Node parentNode = n.getParentNode();
            if (parentNode != null) {
                parentNode.removeChild(n);
            }
            return;
        }

        NodeList nList = n.getChildNodes();
        // With no children a text node is added. If the first child is text, only that one is
        // overwritten; if it is an element, nothing changes.
        if ((nList == null) || (nList.getLength() == 0)) {
            n.appendChild(n.getOwnerDocument().createTextNode(aValue));
        } else if (nList.item(0).getNodeType() == Node.TEXT_NODE)
            nList.item(0).setNodeValue(aValue);

    }

    /**
     * Split a list of string into string tokens
     * 
     * @param aNodeChain String to be tokenized
     * @return List of tokens
     */
    public static List stringTokens(String aNodeChain) {
        // Empty segments are dropped, e.g. "a..b" gives [a, b], and an empty string gives an empty
        // list.
        StringTokenizer stoken = new StringTokenizer(aNodeChain, ".");
        ArrayList retList = new ArrayList();
        while (stoken.hasMoreTokens()) {
            retList.add(stoken.nextToken());
        }
        return retList;
    }

    // "adds" the complexTypes of a parsed schema doc that declare a class
    // into hMap, keyed by the complexType name.
    /**
     * Provide hierarchial node structural description of a XML document
     * 
     * @param aNode Dom Node to be used to build the tree structure
     * @param hMap hash map to store the hierachney in
     */
    public static void traverseSchema(Node aNode, Map hMap) {
        NodeList nList = aNode.getChildNodes();
        // A childless node returns here before the complexType test, so an empty complexType is
        // never registered.
        if ((nList == null) || nList.getLength() == 0) {
            return;
        }

        // only complexType elements are parsed; other nodes are searched
        // recursively
        if ((aNode.getNodeType() != Node.ELEMENT_NODE) || !aNode.getLocalName()
                .equals(COMPLEX_TYPE_TAG)) {
            for (int i = 0; i < nList.getLength(); i++) {
                traverseSchema(nList.item(i), hMap);
            }
        } else {

            // create a new map describing this interval.
            SchemaComplexTag complexTag = new SchemaComplexTag();
            complexTag.methodNames = new HashMap();
            complexTag.elements = new ArrayList();
            complexTag.isSingleXML = new Boolean(true);
            complexTag.isStatic = new Boolean(false);
            for (int i = 0; i < nList.getLength(); i++) {
                // Each child adds its element declarations to the two collections. The last class,
                // static, isSingleXML or identifier declaration seen for the type wins.
                SchemaComplexTag ctag = parseNode(nList.item(i), complexTag.methodNames,
                        complexTag.elements, hMap);
                if (ctag != null) {
                    if (ctag.className != null)
                        complexTag.className = ctag.className;
                    if (ctag.isStatic != null)
                        complexTag.isStatic = ctag.isStatic;
                    if (ctag.isSingleXML != null)
                        complexTag.isSingleXML = ctag.isSingleXML;
                    if (ctag.identifier != null)
                        complexTag.identifier = ctag.identifier;
                }
            }

            // Lookups elsewhere use the raw type attribute, so a type referenced as "tns:Item"
            // will not find the entry stored under "Item". A complexType without a name is stored
            // under a null key.
            String key = XMLUtility.getAttribValue(XMLUtility.NAME_ATTRIB, aNode.getAttributes());

            // try to add to map if found a className
            if (complexTag.className != null) {
                // When a complexType name is seen twice, the first entry keeps its elements list,
                // class and flags. Only the later one's name-keyed methodNames are merged in.
                SchemaComplexTag existComplexTag = (SchemaComplexTag) hMap.get(key);
                if (existComplexTag == null)
                    hMap.put(key, complexTag);
                else
                    existComplexTag.methodNames.putAll(complexTag.methodNames);
            }
        }

    }

    // helper for traverseSchema
    private static SchemaComplexTag parseNode(Node item, Map methodNames, List elements, Map hMap) {
        SchemaComplexTag result = null;

        if (item.getNodeType() == Node.ELEMENT_NODE) {
            if (item.getLocalName().equals(ELEMENT_TYPE_TAG)) {
                SchemaElementTag element = new SchemaElementTag();
                NamedNodeMap attribs = item.getAttributes();
                element.methodName = getAttribValue(NAME_ATTRIB, attribs);
                element.classType = getAttribValue(TYPE_ATTRIB, attribs);

                element.setMaxOccurs(getAttribValue(MAXOCCURS_ATTRIB, attribs));
                element.setMinOccurs(getAttribValue(MINOCCURS_ATTRIB, attribs));

                methodNames.put(element.methodName, element);
                elements.add(element);
            }
            if (item.getLocalName().equals(ATTRIBUTE_TYPE_TAG)) {
                result = new SchemaComplexTag();
                NamedNodeMap attribs = item.getAttributes();
                String val = getAttribValue(NAME_ATTRIB, attribs);
                if (val.equals(CLASS_ATTRIB)) {
                    result.className = getAttribValue(VALUE_ATTRIB, attribs);
                } else if (val.equals(STATIC_ATTRIB)) {
                    result.isStatic = new Boolean(getAttribValue(VALUE_ATTRIB, attribs));
                } else if (val.equals(SINGLEXML_ATTRIB)) {
                    result.isSingleXML = new Boolean(getAttribValue(VALUE_ATTRIB, attribs));
                } else if (val.equals(IDENTIFIER_ATTRIB)) {
                    result.identifier = getAttribValue(VALUE_ATTRIB, attribs);
                } else {
                    result = null;
                }
            }
            // Only sequence, simpleContent and extension are descended into. Elements under
            // choice, all or group are never collected, and an element declaration's own nested
            // content is not read.
            if (item.getLocalName().equals(SEQUENCE_TYPE_TAG) | item
                    .getLocalName().equals("simpleContent") | item.getLocalName().equals(
                    "extension")) {
                NodeList sList = item.getChildNodes();
                for (int i = 0; i < sList.getLength(); i++) {
                    SchemaComplexTag ctag = parseNode(sList.item(i), methodNames, elements, hMap);
                    if (ctag != null) {
                        if (result == null)
                            result = new SchemaComplexTag();
                        if (ctag.className != null)
                            result.className = ctag.className;
                        if (ctag.isStatic != null)
                            result.isStatic = ctag.isStatic;
                        if (ctag.methodNames != null)
                            result.methodNames = ctag.methodNames;
                        if (ctag.elements != null)
                            result.elements = ctag.elements;
                        if (ctag.isSingleXML != null)
                            result.isSingleXML = ctag.isSingleXML;
                    }
                }

            }
        } else {
            // Text and other non-element children go back through traverseSchema, which stops at
            // once for nodes without children.
            traverseSchema(item, hMap);
        }

        return result;
    }

    /**
     * Validate that the class of the corresponding schema document
     * 
     * @param aSchemaDocs List of XML schema Document
     * @return Map of the corresponding Schema Document
     * @exception ClassNotFoundException
     * @exception NoSuchMethodException
     * @exception Exception
     */
    public static Map validateClassFromSchema(Document[] aSchemaDocs)
            throws ClassNotFoundException, NoSuchMethodException, Exception {
        // collect the complex types of all the schema documents
        HashMap classMap = new HashMap();
        for (int i = 0; i < aSchemaDocs.length; i++) {
            // All documents share one map, so a complexType name repeated across them is merged as
            // traverseSchema does.
            traverseSchema(aSchemaDocs[i], classMap);
        }

        // This runs after every document is read, so element types defined in another document can
        // be resolved.
        validateClasses(classMap);

        return classMap;
    }

    /**
     * Validate the XML schema Document by using the DOM parser
     * 
     * @param in Reader to the XML Document
     * @return Document object containing the DOM parsed data
     * @exception XMLParseException
     * @exception Exception
     */
    public static Document validateXMLSchema(Reader in) throws XMLParseException, Exception {

        DOMParser dp = new DOMParser();
        dp.setValidationMode(DOMParser.SCHEMA_VALIDATION);
        // Whitespace text nodes are kept, so code walking this document checks node types or skips
        // null local names.
        dp.setPreserveWhitespace(true);
        dp.parse(in);
        return dp.getDocument();
    }

}

// END XMLUtility

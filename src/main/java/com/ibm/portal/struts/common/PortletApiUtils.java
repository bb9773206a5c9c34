/*
 * Defines the contract through which portlet-aware Struts code builds portlet URLs, forwards,
 * encodes names and runs commands without naming a concrete portlet API. A subclass supplies the
 * API-specific work, and one instance is published through a static slot that setUtilsInstance
 * fills and getUtilsInstance reads. The base class keeps some configurable state: the default
 * action name, the Struts action parameter name, and a map from Struts parameter names to portlet
 * parameter names. Several convenience overloads fill in STANDARD_URL or a fresh
 * PortletURIAttributes and then delegate to the abstract variants. Static flags that control form
 * namescoping are shared by every instance.
 */
package com.ibm.portal.struts.common;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * An abstract class for extracting out behavior with the portlet API.
 */
public abstract class PortletApiUtils
{
    /** The singleton instance */
    private static PortletApiUtils s_instance = null;

    /**
     * Holds the initial value returned by getDefaultPortletActionName until
     * setDefaultPortletActionName replaces it; each instance has its own copy.
     */
    private String m_defaultPortletActionName =
        "org.apache.struts.util.DefaultPortletActionName";
    /**
     * Holds the initial value returned by getStrutsActionParameterName until
     * setStrutsActionParameterName replaces it.
     */
    private String m_strutsActionUrlParameterName =
        "org.apache.struts.util.StrutsActionPortletParameterName";

    // a hash map to hold mappings between Struts parameter names and the
    // corresponding portlet parameter names.
    private HashMap parameterMap = new HashMap();
    
    /**
     * Static, so a call to setNamescopeForm changes the value that isFormNamescoped returns for
     * all instances and subclasses; it defaults to true.
     */
    protected static boolean  s_namescopeForm = true;
    protected static boolean s_namescopeInputName = true;

    /**
     * The same values as PortletURIAttributes.STANDARD_URL and RETURN_URL.
     */
    public static final int STANDARD_URL = PortletURIAttributes.STANDARD_URL;
    public static final int RETURN_URL = PortletURIAttributes.RETURN_URL;

    /**
     * Returns null until setUtilsInstance has run. Setting the instance through the subclass
     * setInstance fills a different static field and leaves this one unchanged.
     */
    public static PortletApiUtils getUtilsInstance()
    {
        return s_instance;
    }

    /**
     * Overwrites any earlier instance without a check, so the last call wins and passing null
     * clears it.
     */
    public static void setUtilsInstance(PortletApiUtils utils)
    {
        s_instance = utils;
    }

    public String getDefaultPortletActionName()
    {
        return m_defaultPortletActionName;
    }

    public void setDefaultPortletActionName(String value)
    {
        m_defaultPortletActionName = value;
    }

    public String getStrutsActionParameterName()
    {
        return m_strutsActionUrlParameterName;
    }

    public void setStrutsActionParameterName(String value)
    {
        m_strutsActionUrlParameterName = value;
    }

    /**
     * This method returns the portlet request parameter name for the passed in
     * Struts action parameter name. This will return null if the name has not
     * been stored.
     * 
     * @param strutsParameterName
     *            The Struts parameter name whose equivalent is being requested.
     */
    public String getParameterName(String strutsParameterName)
    {
        return (String) parameterMap.get(strutsParameterName);
    }

    /**
     * This method maps the portlet request parameter name to the passed in
     * Struts action parameter name.
     * 
     * @param strutsParameterName
     *            The Struts parameter name.
     * @param portletParameterName
     *            The associated portlet parameter name.
     */
    public void setParameterName(
        String strutsParameterName,
        String portletParameterName)
    {
        // Storing the same Struts name twice replaces the earlier portlet name, because HashMap
        // keeps one value per key. Null keys and values are also accepted.
        parameterMap.put(strutsParameterName, portletParameterName);
    }

    /**
     * Portlet requests, responses and URIs are typed as Object so this class names no portlet API
     * type; callers pass back the objects that the subclass produced.
     */
    public abstract Object getPortletResponse(HttpServletRequest request);

    public abstract Object getPortletResponse(HttpServletResponse response, HttpServletRequest request);

    public abstract Object getPortletRequest(HttpServletRequest request);

    public Object createPortletURI(Object portletResponse)
    {
        // Delegates with fresh attributes whose type is "standard" and whose window state and
        // portlet mode are null.
        return createPortletURI(portletResponse, new PortletURIAttributes());
    }

    public abstract Object createPortletURI(
        Object portletResponse,
        int typeOfUri);

    public abstract Object createPortletURI(
            Object portletResponse,
            PortletURIAttributes portletAttributes);

    public Object createPortletURIWithStrutsURL(Object portletResponse, String strutsUrl)
    {
        // Fills in STANDARD_URL and calls the abstract int-typed overload.
        return createPortletURIWithStrutsURL(portletResponse, strutsUrl, STANDARD_URL);
    }
    
    public Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl)
    {
        // Unlike the response-based overload, this one fills in a fresh PortletURIAttributes,
        // which selects the attributes-typed abstract method instead of the int one.
        return createPortletURIWithStrutsURL(request, strutsUrl, new PortletURIAttributes());
    }

    public abstract Object createPortletURIWithStrutsURL(Object portletResponse, String strutsUrl, int typeOfUri);
    
    public abstract Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl, int typeOfUri);

    public abstract Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl, PortletURIAttributes portletAttributes);

    public abstract Object createStrutsPortletURL(HttpServletRequest request, HttpServletResponse response, String strutsUrl, PortletURIAttributes portletAttributes);
    
    public int typeOfURL(String value)
    {
        int type = STANDARD_URL;
        // Only "return", compared without regard to case, selects RETURN_URL. "Return" gives 2,
        // while null, "standard" or any other text gives 1.
        if ((value != null) && (value.equalsIgnoreCase("return")))
        {
            type = RETURN_URL;
        }
        return type;
    }

    public abstract void addDefaultPortletAction(Object portletUri);

    public abstract void addDefaultPortletAction(
        Object portletUri,
        String actionName);

    public abstract void addStrutsActionUrlAsParameter(
        Object portletUri,
        String strutsActionUrl);

    public abstract void addParameter(
        Object portletUrl,
        String name,
        String value);

    public abstract void forward(String strutsForward) throws ServletException;
    
    public abstract void forward(String strutsForward, HttpServletRequest request) throws ServletException;

    public abstract String encodeURL(String url, HttpServletRequest request);

    public abstract String encodeURL(String url, HttpServletResponse response);

    public abstract String encodeNamespace(String value, HttpServletRequest request);

    public abstract String addModulePrefix(String uri, HttpServletRequest request);

    public abstract String getEncodedBeanName(String beanName, HttpServletRequest request);
    
    /**
     * Static setter: the value applies to every instance from then on, not just the receiver's
     * class.
     */
    public static void setNamescopeForm(boolean b)
    {
        s_namescopeForm = b;
    }
    
    public static boolean isFormNamescoped()
    {
        return s_namescopeForm;
    }

    public abstract void createCommand(
        String prefix,
        HttpServletRequest request,
        HttpServletResponse response,
        String nameStrutsUrl)
        throws ServletException;
    
    public abstract void createCommand(
            String path,
            HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException;
    
    public abstract void createCommand(
            String path,
            HttpServletRequest request)
            throws ServletException;
            
    public abstract void createCommand(
                String path, HttpServletRequest request,
                String nameStrutsUrl)
                throws ServletException;
        
    public abstract void includeTile(String tileName, PageContext pageContext)
        throws ServletException;
        
    public abstract String encodeAction(
        String action,
        HttpServletRequest request);
       
    public abstract String getActionMappingURL(String action, PageContext pageContext);

}

/*
 * Carries a URI type, window state and portlet mode between portlet-neutral code and an
 * API-specific builder. The type is kept as text, and isUriType maps an int constant onto that
 * text before comparing.
 */
package com.ibm.portal.struts.common;

/**
 * A portlet API neutral data object holding portlet URI attributes.
 */
public class PortletURIAttributes
{
    // type constants
    public static final int STANDARD_URL = 1;
    
    public static final int RETURN_URL = 2;

    /**
     * Stored as text rather than as one of the int constants, and it defaults to "standard". It
     * must not be null when isUriType runs, or the equalsIgnoreCase call throws.
     */
    private String m_uriType; // standard|return

    private String m_windowState;
    
    private String m_portletMode;

    public PortletURIAttributes()
    {
        m_uriType = "standard";
        
        m_windowState = null;
        m_portletMode = null;
    }

    public String getUriType()
    {
        return m_uriType;
    }

    public void setUriType(String uriType)
    {
        m_uriType = uriType;
    }

    /**
     * Checks whether the URI type matches the given type constant.
     * @param type
     * @return boolean
     */
    public boolean isUriType(int type)
    {
        boolean result = false;
        
        // Any int other than RETURN_URL falls back to "standard", so isUriType(7) is true for a
        // "standard" object. The comparison ignores case, so "STANDARD" also matches.
        String name = "standard";
        
        if (type == RETURN_URL)
        {
           name = "return";
        }
        else if (type == STANDARD_URL)
        {
            name = "standard";
        }
            
        if (m_uriType.equalsIgnoreCase(name))
        {
            result = true;
        }
        
        return result;
    }
    
    
    public String getWindowState()
    {
        return m_windowState;
    }

    public void setWindowState(String windowState)
    {
        m_windowState = windowState;
    }

    public String getPortletMode()
    {
        return m_portletMode;
    }

    public void setPortletMode(String portletMode)
    {
        m_portletMode = portletMode;
    }

}

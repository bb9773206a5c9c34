/*
 * Tests the defaults of PortletURIAttributes: a new object is standard with no window state or
 * portlet mode. Setting the type accepts "return" in any letter case, and isUriType treats any
 * number other than RETURN_URL as a check for standard.
 */
package com.ibm.portal.struts.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PortletURIAttributesTest
{
    @Test
    public void newAttributesAreStandardWithNoStateOrMode()
    {
        PortletURIAttributes attributes = new PortletURIAttributes();
        assertTrue(attributes.isUriType(PortletURIAttributes.STANDARD_URL));
        assertFalse(attributes.isUriType(PortletURIAttributes.RETURN_URL));
        assertNull(attributes.getWindowState());
        assertNull(attributes.getPortletMode());
    }

    @Test
    public void returnTypeMatchesInAnyLetterCase()
    {
        PortletURIAttributes attributes = new PortletURIAttributes();
        attributes.setUriType("ReTuRn");
        assertTrue(attributes.isUriType(PortletURIAttributes.RETURN_URL));
        assertFalse(attributes.isUriType(PortletURIAttributes.STANDARD_URL));
    }

    @Test
    public void anyOtherNumberIsCheckedAgainstStandard()
    {
        PortletURIAttributes attributes = new PortletURIAttributes();
        // 7 matches neither constant, so it is read as standard: true for a new object, false once
        // the type is set to return.
        assertTrue(attributes.isUriType(7));
        attributes.setUriType("return");
        assertFalse(attributes.isUriType(7));
    }
}

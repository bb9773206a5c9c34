/*
 * Tests PortletApiUtils through a partial Mockito double. It covers the static registered instance
 * and form namescoping flag, the default parameter names, and the Struts-to-portlet parameter name
 * map. It also covers URL type parsing and how the short createPortletURI overloads pass work to
 * the overloads taking PortletURIAttributes. The registered instances and the namescope flag are
 * static and outlive a test, so restoreStatics puts them back after each one. The test that
 * expects namescoping on at the start depends on that reset.
 */
package com.ibm.portal.struts.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.mock.MockHttpServletRequest;
import org.junit.After;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/**
 * The calling application supplies the concrete subclass; a Mockito double that runs the real
 * methods and field initialisers stands for it here.
 */
public class PortletApiUtilsTest
{
    private final PortletApiUtils m_utils = newUtils(PortletApiUtils.class);

    private static <T> T newUtils(Class<T> type)
    {
        // The default answer makes every unstubbed call run the real code, so one overload really
        // calls another and the delegation can be verified.
        return mock(type, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
    }

    @After
    public void restoreStatics()
    {
        // Clears both registries and turns namescoping back on, which is the state every test
        // assumes when it starts.
        PortletApiUtils.setUtilsInstance(null);
        com.ibm.wps.struts.common.PortletApiUtils.setInstance(null);
        PortletApiUtils.setNamescopeForm(true);
    }

    @Test
    public void registeredInstancesAreKeptApart()
    {
        com.ibm.wps.struts.common.PortletApiUtils legacy =
            newUtils(com.ibm.wps.struts.common.PortletApiUtils.class);
        PortletApiUtils.setUtilsInstance(m_utils);
        com.ibm.wps.struts.common.PortletApiUtils.setInstance(legacy);
        assertSame(m_utils, PortletApiUtils.getUtilsInstance());
        // Setting one registry leaves the other untouched, so the new and legacy classes each keep
        // their own instance.
        assertSame(legacy, com.ibm.wps.struts.common.PortletApiUtils.getInstance());
    }

    @Test
    public void namesStartAtDefaultsAndTakeNewValues()
    {
        assertEquals("org.apache.struts.util.DefaultPortletActionName", m_utils.getDefaultPortletActionName());
        assertEquals("org.apache.struts.util.StrutsActionPortletParameterName", m_utils.getStrutsActionParameterName());
        m_utils.setDefaultPortletActionName("action");
        m_utils.setStrutsActionParameterName("strutsUrl");
        assertEquals("action", m_utils.getDefaultPortletActionName());
        assertEquals("strutsUrl", m_utils.getStrutsActionParameterName());
    }

    @Test
    public void parameterNamesMapStrutsToPortletNames()
    {
        m_utils.setParameterName("page", "portletPage");
        assertEquals("portletPage", m_utils.getParameterName("page"));
        // A second mapping for the same Struts name replaces the first, and a name never mapped
        // gives null.
        m_utils.setParameterName("page", "otherPage");
        assertEquals("otherPage", m_utils.getParameterName("page"));
        assertNull(m_utils.getParameterName("unknown"));
    }

    @Test
    public void typeOfUrlIsReturnOnlyForReturn()
    {
        assertEquals(PortletApiUtils.RETURN_URL, m_utils.typeOfURL("RETURN"));
        assertEquals(PortletApiUtils.STANDARD_URL, m_utils.typeOfURL(null));
        // Null and "returned", which only starts with "return", both fall back to STANDARD_URL.
        assertEquals(PortletApiUtils.STANDARD_URL, m_utils.typeOfURL("returned"));
    }

    @Test
    public void formNamescopingStartsOnAndCanBeTurnedOff()
    {
        assertTrue(PortletApiUtils.isFormNamescoped());
        PortletApiUtils.setNamescopeForm(false);
        assertFalse(PortletApiUtils.isFormNamescoped());
    }

    @Test
    public void defaultUriCreationHandsOnStandardAttributes()
    {
        Object response = new Object();
        HttpServletRequest request = new MockHttpServletRequest();
        m_utils.createPortletURI(response);
        m_utils.createPortletURI(response);
        m_utils.createPortletURIWithStrutsURL(response, "/edit.do");
        m_utils.createPortletURIWithStrutsURL(request, "/edit.do");

        ArgumentCaptor<PortletURIAttributes> attributes = ArgumentCaptor.forClass(PortletURIAttributes.class);
        // Each one-argument createPortletURI call passes on its own new attributes object, which
        // the assertNotSame on the first two captured values checks.
        verify(m_utils, times(2)).createPortletURI(same(response), attributes.capture());
        // With a plain Object argument the two-argument Struts URL call goes to the overload
        // taking an int type, here STANDARD_URL. An HttpServletRequest argument picks the overload
        // that passes a PortletURIAttributes instead.
        verify(m_utils).createPortletURIWithStrutsURL(response, "/edit.do", PortletApiUtils.STANDARD_URL);
        verify(m_utils).createPortletURIWithStrutsURL(same(request), eq("/edit.do"), attributes.capture());

        List<PortletURIAttributes> handed = attributes.getAllValues();
        assertNotSame(handed.get(0), handed.get(1));
        // The captor holds three values, two from createPortletURI and one from the request call,
        // and each must be a standard URI with no window state or portlet mode.
        for (PortletURIAttributes each : handed)
        {
            assertEquals("standard", each.getUriType());
            assertNull(each.getWindowState());
            assertNull(each.getPortletMode());
        }
    }
}

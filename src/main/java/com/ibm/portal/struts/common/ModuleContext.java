/*
 * Stores, reads and removes servlet context attributes under keys scoped to one Struts module.
 * Each of getObject, storeObject and removeObject builds the key the same way, by writing the
 * caller's id and then appending the module prefix. The same id therefore maps to a separate
 * attribute in each module. Writes and removals lock on the shared servlet context, but reads do
 * not. The prefix can be replaced later through setPrefix.
 */
package com.ibm.portal.struts.common;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

public class ModuleContext
{
  Log logger = LogFactory.getLog(ModuleContext.class);

  ServletContext m_servletContext;

  /**
   * Appended after the id in every key; it must be non-null when get, store or remove runs,
   * because its length() is read first.
   */
  String m_modulePrefix;

  /**
   * Takes the prefix from the module config and the context from the servlet, with no null check,
   * unlike the other constructor.
   */
  public ModuleContext(ActionServlet servlet, ModuleConfig config)
  {
    m_modulePrefix = config.getPrefix();
    m_servletContext = servlet.getServletContext();

  }

  public ModuleContext(ServletContext servletContext, String prefix)
  {
    // Rejects a null context or prefix up front, so the key building in later calls never
    // dereferences a null prefix from this path.
    if ((servletContext == null) || (prefix == null))
      {
        throw new NullPointerException();
      }

    m_modulePrefix = prefix;
    m_servletContext = servletContext;
  }

  public Object getObject(String id)
  {
    // The buffer is sized to exactly the combined length of prefix and id, so appending both never
    // grows it.
    StringBuffer sbuf = new StringBuffer(m_modulePrefix.length() + id.length());
    // The id goes first and the prefix second: id "form" with prefix "/admin" gives "form/admin",
    // while an empty prefix gives the bare id "form".
    sbuf.append(id);
    sbuf.append(m_modulePrefix);
    String key = sbuf.toString();

    if (logger.isTraceEnabled())
      {
        logger.trace("ModuleContext.getObject("+key+")" );
      }

    // Returns null when no attribute exists under the key; this read is not inside the lock that
    // store and remove take.
    Object obj = m_servletContext.getAttribute(key);

    if (logger.isTraceEnabled())
    {
      if (obj == null)
      {
        logger.trace("could not find attribute with key "+key);
      }
      else
      {
        logger.trace("found object "+obj.getClass().getName());
      }
    }
    
    return obj;
  }

  public void removeObject(String id)
  {
    StringBuffer sbuf = new StringBuffer(m_modulePrefix.length() + id.length());
    sbuf.append(id);
    sbuf.append(m_modulePrefix);

    if (logger.isTraceEnabled())
    {
      logger.trace("ModuleContext.removeObject("+sbuf.toString()+")" );
    }
    
    // Locks on the context object itself, the same monitor storeObject uses, so removals and
    // writes through these methods do not interleave.
    synchronized (m_servletContext)
      {
        m_servletContext.removeAttribute(sbuf.toString());
      }
  }

  public void storeObject(String id, Object value)
  {
    StringBuffer sbuf = new StringBuffer(m_modulePrefix.length() + id.length());
    sbuf.append(id);
    sbuf.append(m_modulePrefix);

    if (logger.isTraceEnabled())
    {
      logger.trace("ModuleContext.storeObject("+sbuf.toString()+")" );
    }

    synchronized (m_servletContext)
      {
        m_servletContext.setAttribute(sbuf.toString(), value);
      }
  }

  public String getPrefix()
  {
    return m_modulePrefix;
  }

  /**
   * Changing the prefix changes every later key, so attributes stored under the old prefix are no
   * longer found by getObject or removeObject.
   */
  public void setPrefix(String value)
  {
    m_modulePrefix = value;
  }

  public ServletContext getServletContext()
  {
    return m_servletContext;
  }

}

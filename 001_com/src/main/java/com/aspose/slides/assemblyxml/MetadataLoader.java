/*
 * Collects assembly metadata from every classpath resource at a path chosen by the subclass under
 * METADATA_DIR, and returns it as one array with duplicates folded together. getAssemblies asks
 * the context class loader for all matching resources and passes each URL to the subclass's
 * loadAssemblies. It gathers the results in insertion order. A resource that fails to load is
 * logged and skipped, so the others still contribute. The gathered set then goes through
 * mergeDuplicates, which uses findSameAssembly and mergeModules to keep one entry per name,
 * version and culture.
 */
package com.aspose.slides.assemblyxml;

import com.aspose.slides.diagnostics.DiagnosticLogger;
import com.aspose.slides.internal.system.system.model.AssemblyDocument;
import com.aspose.slides.internal.system.system.model.ModuleInfo;
import com.aspose.slides.system.common.common.common.common.common.common.CollectionUtil;

import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class MetadataLoader
{
    /**
     * getResourceSuffix is appended directly with no separator added, so the suffix is a relative
     * name inside this folder.
     */
    protected static final String METADATA_DIR = "com/aspose/metadata/";

    public final AssemblyDocument[] getAssemblies()
    {
        LinkedHashSet assemblies = new LinkedHashSet();
        try
        {
            Enumeration res = Thread.currentThread().getContextClassLoader().getResources(METADATA_DIR + getResourceSuffix());
            while(res.hasMoreElements())
            {
                URL url = (URL)res.nextElement();
                try
                {
                    assemblies.addAll(loadAssemblies(url));
                }
                catch (Exception e)
                {
                    // A failure in one resource is only logged, so later resources are still read.
                    DiagnosticLogger.logThrowable(e);
                }
            }
        }
        catch (Exception e)
        {
            // Reached if the resource lookup itself fails; whatever was gathered so far, possibly
            // nothing, is still merged and returned, so callers get an empty array rather than an
            // exception.
            DiagnosticLogger.logThrowable(e);
        }

        Set mergedAssemblies = mergeDuplicates(assemblies);
        return (AssemblyDocument[])mergedAssemblies.toArray(new AssemblyDocument[mergedAssemblies.size()]);
    }

    // Assemblies found in several resources are combined into one entry holding all their modules.
    private static Set mergeDuplicates(Set assemblies)
    {
        Set result = new LinkedHashSet();
        for (Iterator iter = assemblies.iterator(); iter.hasNext();)
        {
            AssemblyDocument assembly = (AssemblyDocument)iter.next();
            AssemblyDocument existing = findSameAssembly(result, assembly);
            if (existing == null)
            {
                result.add(assembly);
            }
            else
            {
                Set modules = mergeModules(existing, assembly);
                // The first-seen instance is kept and its modules array replaced, e.g. an assembly
                // found first with modules [A] and then with [B] ends up holding [A, B].
                existing.modules = (ModuleInfo[])modules.toArray(new ModuleInfo[modules.size()]);
            }
        }
        return result;
    }

    private static Set mergeModules(AssemblyDocument a, AssemblyDocument b)
    {
        Set existing = new LinkedHashSet();
        CollectionUtil.addAll(existing, a.modules);
        CollectionUtil.addAll(existing, b.modules);
        return existing;
    }

    private static AssemblyDocument findSameAssembly(Set assemblies, AssemblyDocument assembly)
    {
        for (Iterator iter = assemblies.iterator(); iter.hasNext();)
        {
            AssemblyDocument existing = (AssemblyDocument)iter.next();
            if (!existing.assemblyName.name.equals(assembly.assemblyName.name))
                continue;
            if (!existing.assemblyName.version.equals(assembly.assemblyName.version))
                continue;
            if (!existing.assemblyName.culture.equals(assembly.assemblyName.culture))
                continue;
            return existing;
        }
        return null;
    }

    protected abstract Set<AssemblyDocument> loadAssemblies(URL url) throws Exception;

    protected abstract String getResourceSuffix();
}

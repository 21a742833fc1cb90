/*
 * Keeps one JAXBContext per bound class in a static map and hands out a new marshaller or
 * unmarshaller from it on each call. A context is built from the bound class together with the
 * object factory's class. Later calls for the same bound class reuse that context, whatever
 * factory they pass. getContext is synchronized, so concurrent first calls build and store a
 * single context.
 */
package com.mitaren.jaxb;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

/**
 * Marshallers and unmarshallers for JAXB bindings, one context per bound class and its
 * ObjectFactory.
 */
public class JaxbUtils {

	private static Map<Class<?>, JAXBContext> contexts = new HashMap<Class<?>, JAXBContext>();

	private static synchronized JAXBContext getContext(Class<?> boundClass, Object objectFactory) throws JAXBException {
		JAXBContext context = contexts.get(boundClass);
		if (context == null) {
			// Only the factory's class is used, so any instance of the ObjectFactory will do.
			context = JAXBContext.newInstance(boundClass, objectFactory.getClass());
			contexts.put(boundClass, context);
		}
		return context;
	}

	public static Unmarshaller getNewUnmarshaller(Class<?> boundClass, Object objectFactory) throws JAXBException {
		return getContext(boundClass, objectFactory).createUnmarshaller();
	}

	public static Marshaller getNewMarshaller(Class<?> boundClass, Object objectFactory, boolean formattedOutput) throws JAXBException {
		Marshaller marshaller = getContext(boundClass, objectFactory).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formattedOutput);
		return marshaller;
	}
}

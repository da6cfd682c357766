/*
 * Gson data class for a JSON object with PascalCase keys such as UserState, Parameters and
 * Timeout. Each private field is bound to its key by @SerializedName and has a plain getter and
 * setter. Renaming a Java field is harmless, but changing a @SerializedName value breaks the
 * mapping. Boxed types (Integer, Boolean) and null list defaults mean an absent or null key stays
 * null rather than becoming 0 or false. No method validates anything, so callers must null-check
 * every value they read.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass.paypal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Request {

    @SerializedName("UserState")
    @Expose
    private Object userState;
    /**
     * Defaults to null rather than an empty list, so a missing key leaves it null and a caller
     * must check before iterating.
     */
    @SerializedName("AllowedDecompressionMethods")
    @Expose
    private List<Integer> allowedDecompressionMethods = null;
    @SerializedName("AlwaysMultipartFormData")
    @Expose
    private Boolean alwaysMultipartFormData;
    /**
     * Fields typed Object take whatever Gson infers from the JSON: a string becomes String, a
     * number Double, an object a LinkedTreeMap, and an array an ArrayList.
     */
    @SerializedName("JsonSerializer")
    @Expose
    private Object jsonSerializer;
    @SerializedName("XmlSerializer")
    @Expose
    private Object xmlSerializer;
    @SerializedName("ResponseWriter")
    @Expose
    private Object responseWriter;
    @SerializedName("AdvancedResponseWriter")
    @Expose
    private Object advancedResponseWriter;
    @SerializedName("UseDefaultCredentials")
    @Expose
    private Boolean useDefaultCredentials;
    /**
     * Each element is read as a Parameter. Gson builds a new list only when the JSON array is
     * present.
     */
    @SerializedName("Parameters")
    @Expose
    private List<Parameter> parameters = null;
    /**
     * Elements are typed Object, so each entry arrives as a generic map or wrapper value, not as a
     * typed model.
     */
    @SerializedName("Files")
    @Expose
    private List<Object> files = null;
    /**
     * Method and RequestFormat are kept as raw integers exactly as received; this class gives them
     * no meaning or range check.
     */
    @SerializedName("Method")
    @Expose
    private Integer method;
    @SerializedName("Resource")
    @Expose
    private String resource;
    @SerializedName("RequestFormat")
    @Expose
    private Integer requestFormat;
    @SerializedName("RootElement")
    @Expose
    private Object rootElement;
    /**
     * Nested object read into the OnBeforeDeserialization type; it is null when the key is absent.
     */
    @SerializedName("OnBeforeDeserialization")
    @Expose
    private OnBeforeDeserialization onBeforeDeserialization;
    @SerializedName("DateFormat")
    @Expose
    private Object dateFormat;
    @SerializedName("XmlNamespace")
    @Expose
    private Object xmlNamespace;
    @SerializedName("Credentials")
    @Expose
    private Object credentials;
    /**
     * Timeout, ReadWriteTimeout and Attempts are boxed so a missing value can be told apart from
     * zero; no unit is applied here.
     */
    @SerializedName("Timeout")
    @Expose
    private Integer timeout;
    @SerializedName("ReadWriteTimeout")
    @Expose
    private Integer readWriteTimeout;
    @SerializedName("Attempts")
    @Expose
    private Integer attempts;

    public Object getUserState() {
        return userState;
    }

    public void setUserState(Object userState) {
        this.userState = userState;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes also change this object.
     */
    public List<Integer> getAllowedDecompressionMethods() {
        return allowedDecompressionMethods;
    }

    /**
     * Stores the given reference as it is. A null value is left out on serialization unless Gson
     * is configured with serializeNulls.
     */
    public void setAllowedDecompressionMethods(List<Integer> allowedDecompressionMethods) {
        this.allowedDecompressionMethods = allowedDecompressionMethods;
    }

    public Boolean getAlwaysMultipartFormData() {
        return alwaysMultipartFormData;
    }

    public void setAlwaysMultipartFormData(Boolean alwaysMultipartFormData) {
        this.alwaysMultipartFormData = alwaysMultipartFormData;
    }

    public Object getJsonSerializer() {
        return jsonSerializer;
    }

    public void setJsonSerializer(Object jsonSerializer) {
        this.jsonSerializer = jsonSerializer;
    }

    public Object getXmlSerializer() {
        return xmlSerializer;
    }

    public void setXmlSerializer(Object xmlSerializer) {
        this.xmlSerializer = xmlSerializer;
    }

    public Object getResponseWriter() {
        return responseWriter;
    }

    public void setResponseWriter(Object responseWriter) {
        this.responseWriter = responseWriter;
    }

    public Object getAdvancedResponseWriter() {
        return advancedResponseWriter;
    }

    public void setAdvancedResponseWriter(Object advancedResponseWriter) {
        this.advancedResponseWriter = advancedResponseWriter;
    }

    public Boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public void setUseDefaultCredentials(Boolean useDefaultCredentials) {
        this.useDefaultCredentials = useDefaultCredentials;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<Parameter> parameters) {
        this.parameters = parameters;
    }

    public List<Object> getFiles() {
        return files;
    }

    public void setFiles(List<Object> files) {
        this.files = files;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Integer getRequestFormat() {
        return requestFormat;
    }

    public void setRequestFormat(Integer requestFormat) {
        this.requestFormat = requestFormat;
    }

    public Object getRootElement() {
        return rootElement;
    }

    public void setRootElement(Object rootElement) {
        this.rootElement = rootElement;
    }

    public OnBeforeDeserialization getOnBeforeDeserialization() {
        return onBeforeDeserialization;
    }

    public void setOnBeforeDeserialization(OnBeforeDeserialization onBeforeDeserialization) {
        this.onBeforeDeserialization = onBeforeDeserialization;
    }

    public Object getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(Object dateFormat) {
        this.dateFormat = dateFormat;
    }

    public Object getXmlNamespace() {
        return xmlNamespace;
    }

    public void setXmlNamespace(Object xmlNamespace) {
        this.xmlNamespace = xmlNamespace;
    }

    public Object getCredentials() {
        return credentials;
    }

    public void setCredentials(Object credentials) {
        this.credentials = credentials;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Integer getReadWriteTimeout() {
        return readWriteTimeout;
    }

    public void setReadWriteTimeout(Integer readWriteTimeout) {
        this.readWriteTimeout = readWriteTimeout;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

}

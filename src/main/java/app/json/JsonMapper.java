/*
 * Converts annotated Java objects to and from JSON object and array views by reflecting over their
 * declared fields. toJsonObject hands each field to writeField, which branches on the id from
 * JsonTypes.typeIdOf and recurses through toJsonObject or toJsonArray for nested objects and
 * arrays. fromJson creates the target with CoroutinesRoom.newInstance and fills it through
 * readFields, readField and readArray, which follow the same pattern. Enum constants are written
 * as the string in their JsonEnumName annotation, and Uri values as their string form. Every
 * declared field that is not synthetic must carry JsonField or JsonIgnore, and fields with generic
 * types are refused.
 */
package app.json;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonException;

import annotation.JsonEnumName;
import annotation.JsonField;
import annotation.JsonIgnore;

import util.DeviceIdGenerator;

import common.CoroutinesRoom;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Extreme simple JSON serializer/deserializer, doesn't support list type objects.
 */
public final class JsonMapper
{
    /**
     * Serializes every element of arr by the single class annotatedType rather than by each
     * element's own class, so every element is cast to that type. For example, int.class gives id
     * 5, and each element is unboxed as an int. Any failure, including a ClassCastException or a
     * nested JsonException, is replaced by one "Failed to parse array" exception with no cause
     * attached.
     */
    @NonNull
    public static JsonArrayView toJsonArray(@NonNull final Object[] arr, @NonNull final Class<?> annotatedType) throws JsonException
    {
        final JsonArrayView jsonArr;
        try {
            jsonArr = JsonArrayWrapper.empty();

            // The type id depends only on annotatedType, so every element takes the same branch.
            for (final Object v : arr) {
                // type ids as returned by JsonTypes.typeIdOf, named by JsonTypes.typeName
                final int type = JsonTypes.typeIdOf(annotatedType);

                switch (type) {
                    case 1: {
                        // An array component type falls into id 1, so a String[][] field reaches
                        // this point with String[].class and is refused.
                        if (annotatedType.isArray()) {
                            throw new JsonException("Array of array not permitted.");
                        } else if (annotatedType.isEnum()) {
                            // The constant is written as its JsonEnumName value, not its Java
                            // name, which lets enumFromName map it back.
                            final String value = enumToName(v);
                            ((JsonArrayWrapper) jsonArr).addString(value);
                        } else if (annotatedType.equals(Uri.class)) {
                            final String value = v.toString();
                            ((JsonArrayWrapper) jsonArr).addString(value);
                        } else {
                            @NonNull final JsonObjectView jsonObj;
                            try {
                                // Any other id-1 class is treated as an annotated object and
                                // serialized recursively, so its own fields must follow the same
                                // annotation rules.
                                jsonObj = toJsonObject(v);
                            } catch (final JsonException ex) {
                                throw new JsonException("Failed to serialize object", ex);
                            }
                            ((JsonArrayWrapper) jsonArr).addObject(jsonObj);
                        }
                        break;
                    }
                    case 3: {
                        final String value = (String) v;
                        ((JsonArrayWrapper) jsonArr).addString(value);
                        break;
                    }
                    case 4: {
                        final boolean value = (boolean) v;
                        // The boolean, int, long and nested-array branches append through addValue
                        // while holding the array's monitor; the other branches append without it.
                        synchronized (jsonArr) {
                            ((JsonArrayWrapper) jsonArr).addValue(value);
                        }
                        break;
                    }
                    case 5: {
                        final int value = (int) v;
                        synchronized (jsonArr) {
                            ((JsonArrayWrapper) jsonArr).addValue(value);
                        }
                        break;
                    }
                    case 6: {
                        final long value = (long) v;
                        synchronized (jsonArr) {
                            ((JsonArrayWrapper) jsonArr).addValue(value);
                        }
                        break;
                    }
                    case 7: {
                        final float value = (float) v;
                        ((JsonArrayWrapper) jsonArr).addFloat(value);
                        break;
                    }
                    case 8: {
                        final double value = (double) v;
                        ((JsonArrayWrapper) jsonArr).addDouble(value);
                        break;
                    }
                    case 9: {
                        final JsonObjectView value = (JsonObjectView) v;
                        ((JsonArrayWrapper) jsonArr).addObject(value);
                        break;
                    }
                    case 10: {
                        final JsonArrayView value = (JsonArrayView) v;
                        synchronized (jsonArr) {
                            ((JsonArrayWrapper) jsonArr).addValue(value);
                        }
                        break;
                    }
                }
            }
        } catch (final Throwable ignore) {
            // The caught exception is dropped, so the "Array of array" message and cast failures
            // reach callers only as this message.
            throw new JsonException("Failed to parse array");
        }
        return jsonArr;
    }

    /**
     * Scans the constants in declaration order and reads each one's JsonEnumName from its declared
     * field, returning the first whose value equals name. It returns null when none matches. It
     * throws as soon as it reaches a constant without the annotation, even when a later constant
     * would match. name must be non-null because name.equals is called on it.
     */
    @Nullable
    public static Object enumFromName(Class<?> clazz, String name) throws JsonException
    {
        if (!clazz.isEnum()) {
            throw new JsonException("Invalid enum class type");
        }
        @Nullable final Object[] enumValues = clazz.getEnumConstants();
        if (enumValues == null) {
            throw new JsonException("Invalid enum constants");
        }
        for (Object value : enumValues) {
            try {
                final Field field = clazz.getDeclaredField(((Enum) value).name());

                final JsonEnumName jsonEnumName = field.getAnnotation(JsonEnumName.class);
                if (jsonEnumName == null) {
                    throw new JsonException("Missing JsonEnumSerializedName annotation");
                }

                if (name.equals(jsonEnumName.value())) {
                    return value;
                }
            } catch (final NoSuchFieldException ex) {
                throw new JsonException("Invalid enum declaration");
            }
        }
        return null;
    }

    /**
     * Looks up the public field named after the constant and returns its JsonEnumName value. A
     * value that is not an enum, or a constant without the annotation, throws instead, so no path
     * returns null.
     */
    @Nullable
    public static String enumToName(Object value) throws JsonException {
        try {
            if (value instanceof Enum) {
                final Field field = value.getClass().getField(((Enum) value).name());
                final JsonEnumName jsonEnumName = field.getAnnotation(JsonEnumName.class);
                if (jsonEnumName == null) {
                    throw new JsonException("Failed to parse enum. Missing JsonEnumSerializedName annotation");
                }
                return jsonEnumName.value();
            } else {
                throw new JsonException("Failed to parse enum. Object not an enum");
            }
        } catch (NoSuchFieldException ex) {
            throw new JsonException("Failed to parse enum. Invalid enum field");
        }
    }

    /**
     * Fills targetObject from jsonObject using only the runtime class's own declared fields, so
     * superclass fields are neither read nor required. A field without JsonField throws mid-loop,
     * which leaves the fields read before it already set.
     */
    public static <T> void readFields(@NonNull final JsonObjectView jsonObject, @NonNull final T targetObject) throws JsonException
    {
        final Field[] fields = targetObject.getClass().getDeclaredFields();
        Field field;
        for(int i=0; i<fields.length; i++)
        {
            field =  fields[i];

            if (field.isAnnotationPresent(JsonIgnore.class)) {
                continue;
            } else if (!field.isAnnotationPresent(JsonField.class)) {
                // Synthetic fields are skipped rather than rejected for lacking the annotation.
                if (field.isSynthetic()) {
                    continue;
                }
                throw new JsonException("Field is missing annotation");
            }

            final JsonField mFieldAnnotation = field.getAnnotation(JsonField.class);
            if (mFieldAnnotation == null) {
                throw new JsonException("Failed to retrieve annotation");
            }

            final String key = mFieldAnnotation.key();
            final boolean allowNull = mFieldAnnotation.allowNull();

            // Void.TYPE counts as unset. Otherwise the class replaces the declared type when
            // readField instantiates a nested object or builds an array.
            Class<?> interfaceType = mFieldAnnotation.interfaceImplType() != Void.TYPE ? mFieldAnnotation.interfaceImplType() : null;


            // The flag is restored in the finally block, so the field keeps its original
            // accessibility even when readField throws.
            final boolean accessible = field.isAccessible();
            if (!accessible) {
                field.setAccessible(true);
            }

            try {
                // For a field such as List<String>, getGenericType returns a parameterized type
                // that differs from the raw class, so it is refused. Plain and array fields return
                // the same Class object for both calls and pass.
                if (field.getType() != field.getGenericType()) {
                    throw new JsonException("Lists Not Supported");
                }

                readField(jsonObject, targetObject, field, key, allowNull, interfaceType);
            } finally {
                if(!accessible) {
                    field.setAccessible(false);
                }
            }
        }
    }

    /**
     * Reads each element of jsonArr as annotatedType into an Object[]. readField later copies this
     * into an array of the proper component type. Elements that read as null are dropped, for
     * example an unmatched enum name or a missing object, so the result can be shorter than
     * jsonArr.
     */
    @NonNull
    public static Object[] readArray(@NonNull final Class<?> annotatedType, @NonNull final JsonArrayView jsonArr) throws JsonException
    {
        final List<Object> list = new ArrayList<>();
        try {
            @Nullable
            Object itemValue;
            for(int i=0; i<jsonArr.length(); i++)
            {
                itemValue = null;
                // type ids as returned by JsonTypes.typeIdOf, named by JsonTypes.typeName
                final int type = JsonTypes.typeIdOf(annotatedType);
                switch (type) {
                    case 1: {
                        if (annotatedType.isArray()) {
                            throw new JsonException("Array of array not permitted.");
                        }

                        if (annotatedType.isEnum()) {
                            final String name = jsonArr.getString(i);
                            if (name == null) {
                                break;
                            }
                            itemValue = enumFromName(annotatedType, name);
                        } else if (annotatedType.equals(Uri.class)) {
                            // A null result from DeviceIdGenerator.toUri is dropped by the check
                            // below.
                            itemValue = DeviceIdGenerator.toUri(jsonArr.getString(i));
                        } else {
                            @Nullable final JsonObjectView jsonObj = jsonArr.getObject(i);
                            if (jsonObj == null) {
                                break;
                            }
                            // Each element object gets a new instance of annotatedType, filled
                            // recursively by readFields.
                            itemValue = CoroutinesRoom.newInstance(annotatedType);
                            readFields(jsonObj, itemValue);
                        }
                        break;
                    }
                    case 3: {
                        itemValue = jsonArr.getString(i);
                        break;
                    }
                    case 4: {
                        itemValue = jsonArr.getBoolean(i);
                        break;
                    }
                    case 5: {
                        itemValue = jsonArr.getInteger(i);
                        break;
                    }
                    case 6: {
                        itemValue = jsonArr.getLong(i);
                        break;
                    }
                    case 7: {
                        itemValue = jsonArr.getFloat(i);
                        break;
                    }
                    case 8: {
                        itemValue = jsonArr.getDouble(i);
                        break;
                    }
                    case 9: {
                        itemValue = jsonArr.getObject(i);
                        break;
                    }
                    case 10: {
                        itemValue = jsonArr.getArray(i);
                        break;
                    }
                }

                if (itemValue != null) {
                    list.add(itemValue);
                }
            }
        } catch (final InstantiationException ex) {
            // Only instantiation failures are wrapped here; a JsonException from enumFromName or
            // readFields propagates unchanged.
            throw new JsonException(ex);
        }
        return list.toArray();
    }

    /**
     * Builds a new object view with one entry for each JsonField field of the runtime class,
     * written through writeField. A null field marked allowNull produces no entry at all. Entry
     * order follows getDeclaredFields, which does not guarantee any particular order.
     */
    @NonNull
    public static <T> JsonObjectView toJsonObject(@NonNull final T object) throws JsonException
    {
        final JsonObjectView mJsonObject = JsonObjectWrapper.empty();
        final Field[] fields = object.getClass().getDeclaredFields();
        Field field;

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < fields.length; i++)
        {
            field =  fields[i];

            if (field.isAnnotationPresent(JsonIgnore.class)) {
                continue;
            } else if (!field.isAnnotationPresent(JsonField.class)) {
                if (field.isSynthetic()) {
                    continue;
                }
                throw new JsonException("Field is missing annotation");
            }

            final JsonField mFieldAnnotation = field.getAnnotation(JsonField.class);

            if (mFieldAnnotation == null) {
                throw new JsonException("Failed to retrieve annotation");
            }

            final String key = mFieldAnnotation.key();
            final boolean allowNull = mFieldAnnotation.allowNull();

            final boolean accessible = field.isAccessible();
            if (!accessible) {
                field.setAccessible(true);
            }

            try {
                if (field.getType() != field.getGenericType()) {
                    throw new JsonException("Lists Not Supported");
                }

                writeField(mJsonObject, object, field, key, allowNull);

            } finally {

                //Sets the field back to not being accessible.
                if(!accessible) {
                    field.setAccessible(false);
                }

            }
        }
        return mJsonObject;
    }

    /**
     * Reads the field from object and writes it under key in the branch chosen by the field's
     * declared type. A null value throws unless allowNull is set, in which case the key is omitted
     * rather than written as JSON null. Access and cast failures are rewrapped as JsonException
     * with their cause.
     */
    public static <T> void writeField(JsonObjectView mJsonObject, T object, Field field, String key, boolean allowNull) throws JsonException
    {

        try
        {
            final Object value = field.get(object);

            if (value == null && !allowNull) {
                throw new JsonException("Null value when not allowed");
            }

            if (value == null) {
                return;
            }

            final Class<?> annotatedType = field.getType();

            // type ids as returned by JsonTypes.typeIdOf, named by JsonTypes.typeName
            int type = JsonTypes.typeIdOf(annotatedType);

            switch (type) {
                case 1: {
                    if (annotatedType.isArray()) {
                        //check if array type provided;
                        if (annotatedType.getComponentType() == null) {
                            break;
                        }
                        // Only arrays of reference types pass the Object[] cast; an int[] field
                        // ends in the ClassCastException handler below. For a String[] field, the
                        // elements go through toJsonArray with String.class and take id 3.
                        final JsonArrayView jsonArray = toJsonArray((Object[]) value, annotatedType.getComponentType());
                        ((JsonObjectWrapper) mJsonObject).putArray(key, jsonArray);
                    } else if (annotatedType.isEnum()) {
                        final String name = enumToName(value);
                        ((JsonObjectWrapper) mJsonObject).putString(key, name);
                    } else if (annotatedType.equals(Uri.class)) {
                        final String data = value.toString();
                        ((JsonObjectWrapper) mJsonObject).putString(key, data);
                    } else {
                        @NonNull final JsonObjectView jsonObject;
                        try {
                            jsonObject = toJsonObject(value);
                        } catch (final JsonException ex) {
                            throw new JsonException("Failed to serialize object", ex);
                        }
                        ((JsonObjectWrapper) mJsonObject).putObject(key, jsonObject);
                    }
                    break;
                }
                case 3: {
                    final String casted = (String) value;
                    ((JsonObjectWrapper) mJsonObject).putString(key, casted);
                    break;
                }
                case 4: {
                    final boolean casted = (boolean) value;
                    ((JsonObjectWrapper) mJsonObject).putBoolean(key, casted);
                    break;
                }
                case 5: {
                    final int casted = (int) value;
                    ((JsonObjectWrapper) mJsonObject).putInteger(key, casted);
                    break;
                }
                case 6: {
                    final long casted = (long) value;
                    ((JsonObjectWrapper) mJsonObject).putLong(key, casted);
                    break;
                }
                case 7: {
                    final float casted = (float) value;
                    ((JsonObjectWrapper) mJsonObject).putFloat(key, casted);
                    break;
                }
                case 8: {
                    final double casted = (double) value;
                    ((JsonObjectWrapper) mJsonObject).putDouble(key, casted);
                    break;
                }
                case 9: {
                    final JsonObjectView casted = (JsonObjectView) value;
                    ((JsonObjectWrapper) mJsonObject).putObject(key, casted);
                    break;
                }
                case 10: {
                    final JsonArrayView casted = (JsonArrayView) value;
                    ((JsonObjectWrapper) mJsonObject).putArray(key, casted);
                    break;
                }
            }
        }
        catch (final IllegalAccessException ex) {
            throw new JsonException(ex);
        } catch (final ClassCastException ex) {
            throw new JsonException(ex);
        }
    }

    /**
     * Reads key according to the field's declared type and stores the result into the field. When
     * interfaceType is given, it replaces the declared type as the class to instantiate for nested
     * objects and array elements. A missing value leaves the field untouched when allowNull is
     * false, and sets it to null when allowNull is true.
     */
    public static <T> void readField(@NonNull final JsonObjectView jsonObject,
                                      @NonNull final T object,
                                      final Field field,
                                      String key,
                                      boolean allowNull,
                                      @Nullable Class<?> interfaceType
    )
            throws JsonException
    {

        try
        {
            final Class<?> annotatedType = field.getType();

            @Nullable
            Object value = null;
            // type ids as returned by JsonTypes.typeIdOf, named by JsonTypes.typeName
            final int type = JsonTypes.typeIdOf(annotatedType);

            switch (type) {
                case 1: {
                    if (annotatedType.isArray()) {

                        @Nullable final JsonArrayView jsonArr = jsonObject.optArray(key);
                        if (jsonArr == null) {
                            break;
                        }

                        final Class<?> componentType = annotatedType.getComponentType();
                        //check if array type provided;
                        if(componentType == null) {
                            break;
                        }

                        // interfaceType also overrides the component type for the elements read
                        // here.
                        value = readArray(interfaceType != null ? interfaceType : componentType, jsonArr);
                    } else if (annotatedType.isEnum()) {
                        String name = jsonObject.getString(key, null);
                        if (name == null) {
                            break;
                        }
                        value = enumFromName(annotatedType, name);
                    } else if (annotatedType.equals(Uri.class)) {
                        final String def = jsonObject.getString(key, null);
                        // A missing key passes null to DeviceIdGenerator.toUri, and whatever that
                        // returns is handled by the null check below.
                        value = DeviceIdGenerator.toUri(def);
                    } else {
                        final JsonObjectView jsonObj = jsonObject.getObject(key, false);
                        if (jsonObj == null) {
                            break;
                        }
                        // The nested object is created before its fields are read, so a failure
                        // inside readFields leaves it partly filled and unassigned.
                        value = CoroutinesRoom.newInstance(interfaceType != null ? interfaceType : annotatedType);
                        readFields(jsonObj, value);
                    }
                    break;
                }
                case 3: {
                    value = jsonObject.getString(key, null);
                    break;
                }
                case 4: {
                    value = jsonObject.getBoolean(key, null);
                    break;
                }
                case 5: {
                    value = jsonObject.getInteger(key);
                    break;
                }
                case 6: {
                    value = jsonObject.getLong(key);
                    break;
                }
                case 7: {
                    value = jsonObject.getFloat(key);
                    break;
                }
                case 8: {
                    value = jsonObject.getDouble(key, null);
                    break;
                }
                case 9: {
                    value = jsonObject.getObject(key, false);
                    break;
                }
                case 10: {
                    value = jsonObject.getArray(key);
                    break;
                }
            }

            // Skipping the assignment keeps the field's existing value, such as a constructor
            // default, when the key is absent.
            if (value == null && !allowNull) {
                return;
            }

            // readArray returns a plain Object[], which a String[] field cannot hold. Its elements
            // are therefore copied into a new array of the component type, or of interfaceType
            // when that is set. For example, {"a","b"} becomes a new String[2].
            if (annotatedType.isArray() && value instanceof Object[])
            {
                final Object[] array =  (Object[]) value;

                final Object arrObj = Array.newInstance(interfaceType == null ? annotatedType.getComponentType() : interfaceType, array.length);

                for (int i=0 ;i<array.length; i++) {
                    Array.set(arrObj,i, array[i]);
                }

                field.set(object, arrObj);
            }
            else
            {
                field.set(object, value);
            }
        }
        catch (final IllegalAccessException ex) {
            throw new JsonException(ex);
        }
        catch (final InstantiationException ex) {
            throw new JsonException(ex);
        }
    }

    /**
     * The unchecked cast holds because the instance is created from targetClass itself. Creation
     * and field failures are both rewrapped with their cause kept.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(@NonNull final JsonObjectView jsonObject, @NonNull final Class<T> targetClass) throws JsonException {
        try {
            final Object targetObject = CoroutinesRoom.newInstance(targetClass);
            readFields(jsonObject, targetObject);
            return (T) targetObject;
        } catch (final InstantiationException ex) {
            throw new JsonException("Failed to create object", ex);
        } catch (final JsonException ex) {
            throw new JsonException("Failed to parse object", ex);
        }
    }

    /**
     * Swallows any serialization failure and returns a new empty object instead. Callers cannot
     * tell a failed conversion from an object with no written fields, and entries written before
     * the failure are discarded.
     */
    @NonNull
    public static <T> JsonObjectView toJsonOrEmpty(@NonNull final T object) {
        try {
            return toJsonObject(object);
        } catch (final JsonException ignore) {
        }
        return JsonObjectWrapper.empty();
    }
}

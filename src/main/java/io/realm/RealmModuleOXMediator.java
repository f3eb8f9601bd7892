/*
 * Routes Realm persistence work for eleven model classes (ReportItem, Type, Point, Media, User,
 * Trail, ReportSubject, Comment, ConnectedUser, CustomField and Report) to the static methods of
 * their matching proxy classes. Each override tests the requested or inferred class against the
 * eleven types in one fixed order, calls the matching proxy method, casts the result back with
 * clazz.cast, and throws the exception built by getMissingProxyClassException when nothing
 * matches. The only shared state is the unmodifiable MODEL_CLASSES set and the object context that
 * newInstance fills and then clears. The collection inserts pick a proxy from the first element
 * and pass one cache map through the whole batch.
 */
package io.realm;

import android.util.JsonReader;

import fr.velnerel.openexplore.model.Comment;
import fr.velnerel.openexplore.model.ConnectedUser;
import fr.velnerel.openexplore.model.CustomField;
import fr.velnerel.openexplore.model.Media;
import fr.velnerel.openexplore.model.Point;
import fr.velnerel.openexplore.model.Report;
import fr.velnerel.openexplore.model.ReportItem;
import fr.velnerel.openexplore.model.ReportSubject;
import fr.velnerel.openexplore.model.Trail;
import fr.velnerel.openexplore.model.Type;
import fr.velnerel.openexplore.model.User;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator for the module: a dispatch table from model class to proxy class. The branch order
 * (ReportItem first, Report last) is the same in every method. A new model class needs a branch in
 * each dispatch method, as well as an entry in MODEL_CLASSES and in the schema info map. Without
 * these, calls for it fall through to getMissingProxyClassException.
 */
@RealmModule
class RealmModuleOXMediator extends RealmProxyMediator {

    /**
     * Fixed set of the eleven model classes this mediator can route. It is built once during class
     * initialisation and handed out unchanged by getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 11 equals the number of add calls below. The set is filled in
        // one pass; no entry repeats, so it ends with eleven members.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(11);
        modelClasses.add(ReportItem.class);
        modelClasses.add(Type.class);
        modelClasses.add(Point.class);
        modelClasses.add(Media.class);
        modelClasses.add(User.class);
        modelClasses.add(Trail.class);
        modelClasses.add(ReportSubject.class);
        modelClasses.add(Comment.class);
        modelClasses.add(ConnectedUser.class);
        modelClasses.add(CustomField.class);
        modelClasses.add(Report.class);
        // Only an unmodifiable view is stored. Callers of getModelClasses can read the set but get
        // an UnsupportedOperationException if they try to add or remove a class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a map from each model class to the schema info its proxy expects. A new HashMap is
     * created on every call, so a caller may change the returned map without affecting later
     * calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 11 matches the eleven puts that follow. Each key appears once, so no put
        // replaces an earlier value.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(11);
        infoMap.put(ReportItem.class, fr_velnerel_openexplore_model_ReportItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Type.class, fr_velnerel_openexplore_model_TypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Point.class, fr_velnerel_openexplore_model_PointRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Media.class, fr_velnerel_openexplore_model_MediaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, fr_velnerel_openexplore_model_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Trail.class, fr_velnerel_openexplore_model_TrailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReportSubject.class, fr_velnerel_openexplore_model_ReportSubjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Comment.class, fr_velnerel_openexplore_model_CommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConnectedUser.class, fr_velnerel_openexplore_model_ConnectedUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomField.class, fr_velnerel_openexplore_model_CustomFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Report.class, fr_velnerel_openexplore_model_ReportRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column info for one model class by handing the schema info to that class's
     * proxy. The proxy's createColumnInfo builds it from schemaInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so its check applies to the class no matter which
        // branch would match.
        checkClass(clazz);

        if (clazz.equals(ReportItem.class)) {
            return fr_velnerel_openexplore_model_ReportItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Type.class)) {
            return fr_velnerel_openexplore_model_TypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Point.class)) {
            return fr_velnerel_openexplore_model_PointRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Media.class)) {
            return fr_velnerel_openexplore_model_MediaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return fr_velnerel_openexplore_model_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Trail.class)) {
            return fr_velnerel_openexplore_model_TrailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReportSubject.class)) {
            return fr_velnerel_openexplore_model_ReportSubjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Comment.class)) {
            return fr_velnerel_openexplore_model_CommentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ConnectedUser.class)) {
            return fr_velnerel_openexplore_model_ConnectedUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomField.class)) {
            return fr_velnerel_openexplore_model_CustomFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Report.class)) {
            return fr_velnerel_openexplore_model_ReportRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the eleven model types. The exception comes
            // from getMissingProxyClassException and is thrown here rather than returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed string. Each branch returns exactly the Java simple name of
     * the class it tests, e.g. Comment.class gives "Comment".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ReportItem.class)) {
            // The names are literals rather than clazz.getSimpleName(). If a model class is
            // renamed, the literal here has to change with it.
            return "ReportItem";
        } else if (clazz.equals(Type.class)) {
            return "Type";
        } else if (clazz.equals(Point.class)) {
            return "Point";
        } else if (clazz.equals(Media.class)) {
            return "Media";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(Trail.class)) {
            return "Trail";
        } else if (clazz.equals(ReportSubject.class)) {
            return "ReportSubject";
        } else if (clazz.equals(Comment.class)) {
            return "Comment";
        } else if (clazz.equals(ConnectedUser.class)) {
            return "ConnectedUser";
        } else if (clazz.equals(CustomField.class)) {
            return "CustomField";
        } else if (clazz.equals(Report.class)) {
            return "Report";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object for a row. The realm, row, column info, default-value flag and
     * excluded fields are passed only through the shared object context, never as constructor
     * arguments.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once, so the set and clear calls below work on the same
        // instance.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any proxy is built. The proxy
            // constructors take no arguments, so the row and column info can reach the new object
            // only through this context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ReportItem.class)) {
                // clazz.cast turns the new proxy into E without an unchecked cast. It holds
                // because each proxy is built in the branch whose class equals clazz.
                return clazz.cast(new fr_velnerel_openexplore_model_ReportItemRealmProxy());
            } else if (clazz.equals(Type.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_TypeRealmProxy());
            } else if (clazz.equals(Point.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_PointRealmProxy());
            } else if (clazz.equals(Media.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_MediaRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_UserRealmProxy());
            } else if (clazz.equals(Trail.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_TrailRealmProxy());
            } else if (clazz.equals(ReportSubject.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_ReportSubjectRealmProxy());
            } else if (clazz.equals(Comment.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_CommentRealmProxy());
            } else if (clazz.equals(ConnectedUser.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_ConnectedUserRealmProxy());
            } else if (clazz.equals(CustomField.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_CustomFieldRealmProxy());
            } else if (clazz.equals(Report.class)) {
                return clazz.cast(new fr_velnerel_openexplore_model_ReportRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The finally block clears the context on every path. This includes a normal return, a
            // failure in checkClass and the missing-proxy exception, so no stale row or realm is
            // left for the next newInstance call.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call; nothing is copied here.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Resolves the model class of obj, then hands it to that class's proxy copyOrUpdate. The proxy
     * also receives the realm's column info for the class, the update flag, the caller's cache and
     * the import flags.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The column info comes from realm.getSchema() for the matched class and is cast down to
        // that proxy's own column-info type. The cast holds only while the schema stores that
        // proxy's type under the class.
        if (clazz.equals(ReportItem.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportItemRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_ReportItemRealmProxy.ReportItemColumnInfo) realm.getSchema().getColumnInfo(ReportItem.class), (ReportItem) obj, update, cache, flags));
        } else if (clazz.equals(Type.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TypeRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_TypeRealmProxy.TypeColumnInfo) realm.getSchema().getColumnInfo(Type.class), (Type) obj, update, cache, flags));
        } else if (clazz.equals(Point.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_PointRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_PointRealmProxy.PointColumnInfo) realm.getSchema().getColumnInfo(Point.class), (Point) obj, update, cache, flags));
        } else if (clazz.equals(Media.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_MediaRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(Media.class), (Media) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_UserRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(Trail.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TrailRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_TrailRealmProxy.TrailColumnInfo) realm.getSchema().getColumnInfo(Trail.class), (Trail) obj, update, cache, flags));
        } else if (clazz.equals(ReportSubject.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportSubjectRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_ReportSubjectRealmProxy.ReportSubjectColumnInfo) realm.getSchema().getColumnInfo(ReportSubject.class), (ReportSubject) obj, update, cache, flags));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CommentRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_CommentRealmProxy.CommentColumnInfo) realm.getSchema().getColumnInfo(Comment.class), (Comment) obj, update, cache, flags));
        } else if (clazz.equals(ConnectedUser.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ConnectedUserRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_ConnectedUserRealmProxy.ConnectedUserColumnInfo) realm.getSchema().getColumnInfo(ConnectedUser.class), (ConnectedUser) obj, update, cache, flags));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CustomFieldRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class), (CustomField) obj, update, cache, flags));
        } else if (clazz.equals(Report.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportRealmProxy.copyOrUpdate(realm, (fr_velnerel_openexplore_model_ReportRealmProxy.ReportColumnInfo) realm.getSchema().getColumnInfo(Report.class), (Report) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object. The class is resolved the same way as in copyOrUpdate, so a managed
     * proxy and an unmanaged instance of one model type reach the same proxy insert. The cache map
     * comes from the caller and is passed on unchanged.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // A managed ReportItem proxy resolves through getSuperclass to ReportItem.class, and a
        // plain ReportItem resolves to its own class; both land in this branch. No checkClass call
        // is made in this method.
        if (clazz.equals(ReportItem.class)) {
            fr_velnerel_openexplore_model_ReportItemRealmProxy.insert(realm, (ReportItem) object, cache);
        } else if (clazz.equals(Type.class)) {
            fr_velnerel_openexplore_model_TypeRealmProxy.insert(realm, (Type) object, cache);
        } else if (clazz.equals(Point.class)) {
            fr_velnerel_openexplore_model_PointRealmProxy.insert(realm, (Point) object, cache);
        } else if (clazz.equals(Media.class)) {
            fr_velnerel_openexplore_model_MediaRealmProxy.insert(realm, (Media) object, cache);
        } else if (clazz.equals(User.class)) {
            fr_velnerel_openexplore_model_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Trail.class)) {
            fr_velnerel_openexplore_model_TrailRealmProxy.insert(realm, (Trail) object, cache);
        } else if (clazz.equals(ReportSubject.class)) {
            fr_velnerel_openexplore_model_ReportSubjectRealmProxy.insert(realm, (ReportSubject) object, cache);
        } else if (clazz.equals(Comment.class)) {
            fr_velnerel_openexplore_model_CommentRealmProxy.insert(realm, (Comment) object, cache);
        } else if (clazz.equals(ConnectedUser.class)) {
            fr_velnerel_openexplore_model_ConnectedUserRealmProxy.insert(realm, (ConnectedUser) object, cache);
        } else if (clazz.equals(CustomField.class)) {
            fr_velnerel_openexplore_model_CustomFieldRealmProxy.insert(realm, (CustomField) object, cache);
        } else if (clazz.equals(Report.class)) {
            fr_velnerel_openexplore_model_ReportRealmProxy.insert(realm, (Report) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection in one call. The first element sets the target proxy, and the
     * rest are streamed to that proxy through the same iterator.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first-element insert and the
        // iterator insert. Objects met again later in the batch therefore use one map.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything. Nothing is inserted and no exception is thrown,
        // even though no class can be found.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element is inserted on its own. The iterator has already moved past it, so
            // the batch call below does not see it again.
            if (clazz.equals(ReportItem.class)) {
                fr_velnerel_openexplore_model_ReportItemRealmProxy.insert(realm, (ReportItem) object, cache);
            } else if (clazz.equals(Type.class)) {
                fr_velnerel_openexplore_model_TypeRealmProxy.insert(realm, (Type) object, cache);
            } else if (clazz.equals(Point.class)) {
                fr_velnerel_openexplore_model_PointRealmProxy.insert(realm, (Point) object, cache);
            } else if (clazz.equals(Media.class)) {
                fr_velnerel_openexplore_model_MediaRealmProxy.insert(realm, (Media) object, cache);
            } else if (clazz.equals(User.class)) {
                fr_velnerel_openexplore_model_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(Trail.class)) {
                fr_velnerel_openexplore_model_TrailRealmProxy.insert(realm, (Trail) object, cache);
            } else if (clazz.equals(ReportSubject.class)) {
                fr_velnerel_openexplore_model_ReportSubjectRealmProxy.insert(realm, (ReportSubject) object, cache);
            } else if (clazz.equals(Comment.class)) {
                fr_velnerel_openexplore_model_CommentRealmProxy.insert(realm, (Comment) object, cache);
            } else if (clazz.equals(ConnectedUser.class)) {
                fr_velnerel_openexplore_model_ConnectedUserRealmProxy.insert(realm, (ConnectedUser) object, cache);
            } else if (clazz.equals(CustomField.class)) {
                fr_velnerel_openexplore_model_CustomFieldRealmProxy.insert(realm, (CustomField) object, cache);
            } else if (clazz.equals(Report.class)) {
                fr_velnerel_openexplore_model_ReportRealmProxy.insert(realm, (Report) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only the elements after the first are left in the iterator, and they go to the proxy
            // picked from the first element. A collection of three Comment objects thus gives one
            // single insert and one iterator insert that covers the other two. The collection is
            // expected to hold one model type.
            if (iterator.hasNext()) {
                if (clazz.equals(ReportItem.class)) {
                    fr_velnerel_openexplore_model_ReportItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Type.class)) {
                    fr_velnerel_openexplore_model_TypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Point.class)) {
                    fr_velnerel_openexplore_model_PointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Media.class)) {
                    fr_velnerel_openexplore_model_MediaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    fr_velnerel_openexplore_model_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Trail.class)) {
                    fr_velnerel_openexplore_model_TrailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReportSubject.class)) {
                    fr_velnerel_openexplore_model_ReportSubjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Comment.class)) {
                    fr_velnerel_openexplore_model_CommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConnectedUser.class)) {
                    fr_velnerel_openexplore_model_ConnectedUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomField.class)) {
                    fr_velnerel_openexplore_model_CustomFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Report.class)) {
                    fr_velnerel_openexplore_model_ReportRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update, resolved and routed like the single insert above. The caller
     * supplies the cache, and it is passed on to the proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Branch order and class resolution match the other dispatch methods. Only the proxy
        // method called differs.
        if (clazz.equals(ReportItem.class)) {
            fr_velnerel_openexplore_model_ReportItemRealmProxy.insertOrUpdate(realm, (ReportItem) object, cache);
        } else if (clazz.equals(Type.class)) {
            fr_velnerel_openexplore_model_TypeRealmProxy.insertOrUpdate(realm, (Type) object, cache);
        } else if (clazz.equals(Point.class)) {
            fr_velnerel_openexplore_model_PointRealmProxy.insertOrUpdate(realm, (Point) object, cache);
        } else if (clazz.equals(Media.class)) {
            fr_velnerel_openexplore_model_MediaRealmProxy.insertOrUpdate(realm, (Media) object, cache);
        } else if (clazz.equals(User.class)) {
            fr_velnerel_openexplore_model_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        } else if (clazz.equals(Trail.class)) {
            fr_velnerel_openexplore_model_TrailRealmProxy.insertOrUpdate(realm, (Trail) object, cache);
        } else if (clazz.equals(ReportSubject.class)) {
            fr_velnerel_openexplore_model_ReportSubjectRealmProxy.insertOrUpdate(realm, (ReportSubject) object, cache);
        } else if (clazz.equals(Comment.class)) {
            fr_velnerel_openexplore_model_CommentRealmProxy.insertOrUpdate(realm, (Comment) object, cache);
        } else if (clazz.equals(ConnectedUser.class)) {
            fr_velnerel_openexplore_model_ConnectedUserRealmProxy.insertOrUpdate(realm, (ConnectedUser) object, cache);
        } else if (clazz.equals(CustomField.class)) {
            fr_velnerel_openexplore_model_CustomFieldRealmProxy.insertOrUpdate(realm, (CustomField) object, cache);
        } else if (clazz.equals(Report.class)) {
            fr_velnerel_openexplore_model_ReportRealmProxy.insertOrUpdate(realm, (Report) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same shape as the collection insert. The first
     * element decides the proxy, one cache sized to the collection is shared, and an empty
     * collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty iterator the method returns without touching realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element is written by itself before the rest of the iterator is handed
            // over.
            if (clazz.equals(ReportItem.class)) {
                fr_velnerel_openexplore_model_ReportItemRealmProxy.insertOrUpdate(realm, (ReportItem) object, cache);
            } else if (clazz.equals(Type.class)) {
                fr_velnerel_openexplore_model_TypeRealmProxy.insertOrUpdate(realm, (Type) object, cache);
            } else if (clazz.equals(Point.class)) {
                fr_velnerel_openexplore_model_PointRealmProxy.insertOrUpdate(realm, (Point) object, cache);
            } else if (clazz.equals(Media.class)) {
                fr_velnerel_openexplore_model_MediaRealmProxy.insertOrUpdate(realm, (Media) object, cache);
            } else if (clazz.equals(User.class)) {
                fr_velnerel_openexplore_model_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(Trail.class)) {
                fr_velnerel_openexplore_model_TrailRealmProxy.insertOrUpdate(realm, (Trail) object, cache);
            } else if (clazz.equals(ReportSubject.class)) {
                fr_velnerel_openexplore_model_ReportSubjectRealmProxy.insertOrUpdate(realm, (ReportSubject) object, cache);
            } else if (clazz.equals(Comment.class)) {
                fr_velnerel_openexplore_model_CommentRealmProxy.insertOrUpdate(realm, (Comment) object, cache);
            } else if (clazz.equals(ConnectedUser.class)) {
                fr_velnerel_openexplore_model_ConnectedUserRealmProxy.insertOrUpdate(realm, (ConnectedUser) object, cache);
            } else if (clazz.equals(CustomField.class)) {
                fr_velnerel_openexplore_model_CustomFieldRealmProxy.insertOrUpdate(realm, (CustomField) object, cache);
            } else if (clazz.equals(Report.class)) {
                fr_velnerel_openexplore_model_ReportRealmProxy.insertOrUpdate(realm, (Report) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining elements, if any, go to the same proxy class as the first, through the
            // iterator that has already consumed it.
            if (iterator.hasNext()) {
                if (clazz.equals(ReportItem.class)) {
                    fr_velnerel_openexplore_model_ReportItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Type.class)) {
                    fr_velnerel_openexplore_model_TypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Point.class)) {
                    fr_velnerel_openexplore_model_PointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Media.class)) {
                    fr_velnerel_openexplore_model_MediaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    fr_velnerel_openexplore_model_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Trail.class)) {
                    fr_velnerel_openexplore_model_TrailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReportSubject.class)) {
                    fr_velnerel_openexplore_model_ReportSubjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Comment.class)) {
                    fr_velnerel_openexplore_model_CommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConnectedUser.class)) {
                    fr_velnerel_openexplore_model_ConnectedUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomField.class)) {
                    fr_velnerel_openexplore_model_CustomFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Report.class)) {
                    fr_velnerel_openexplore_model_ReportRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject by calling the proxy's
     * createOrUpdateUsingJsonObject with the realm, the JSON and the update flag. Any
     * JSONException from the proxy passes straight out of this method.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate and insert, the class here comes from the caller rather than from an
        // object, so it is checked before dispatch.
        checkClass(clazz);

        if (clazz.equals(ReportItem.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Type.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Point.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_PointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Media.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Trail.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TrailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReportSubject.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportSubjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConnectedUser.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ConnectedUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CustomFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Report.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of clazz by reading from an android.util.JsonReader through the proxy's
     * createUsingJsonStream. The reader is consumed by the proxy, and an IOException it raises
     * passes straight out.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The caller names the class directly, so checkClass runs first, as in the JSON-object
        // path.
        checkClass(clazz);

        if (clazz.equals(ReportItem.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Type.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Point.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_PointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Media.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_MediaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Trail.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TrailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReportSubject.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportSubjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConnectedUser.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ConnectedUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CustomFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Report.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of a managed object, down to maxDepth levels, by calling the proxy's
     * createDetachedCopy with a starting depth of 0. The cache map is passed through to the proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate, there is no instanceof RealmObjectProxy test here. The direct
        // superclass is always taken as the model class, which matches a branch when realmObject
        // is an instance of a proxy subclass of a model type.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(ReportItem.class)) {
            // The literal 0 is the current depth for the top object, and maxDepth is the limit.
            // With maxDepth 2, for example, the copy starts at depth 0 and the proxy is given room
            // for two more levels.
            return clazz.cast(fr_velnerel_openexplore_model_ReportItemRealmProxy.createDetachedCopy((ReportItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Type.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TypeRealmProxy.createDetachedCopy((Type) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Point.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_PointRealmProxy.createDetachedCopy((Point) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Media.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_MediaRealmProxy.createDetachedCopy((Media) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Trail.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_TrailRealmProxy.createDetachedCopy((Trail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReportSubject.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportSubjectRealmProxy.createDetachedCopy((ReportSubject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Comment.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CommentRealmProxy.createDetachedCopy((Comment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConnectedUser.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ConnectedUserRealmProxy.createDetachedCopy((ConnectedUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_CustomFieldRealmProxy.createDetachedCopy((CustomField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Report.class)) {
            return clazz.cast(fr_velnerel_openexplore_model_ReportRealmProxy.createDetachedCopy((Report) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true. No field or argument of this mediator affects the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

#!/usr/bin/env python3
"""Merge every AAR's AndroidManifest.xml into the app's, as Android's build does before linking.
usage: merge_manifest.py APP_MANIFEST ORDER_TSV OUT
  ORDER_TSV  prepare_aar_res.py's order.tsv (library dir with AndroidManifest.xml, package, G:A:V), priority order
Takes uses-permission, queries and the <application> (its attributes and children: activity, service, receiver,
provider, meta-data ...) of each library; an element already there by tag and android:name gets the library's missing
attributes and children the same way (e.g. ComponentDiscoveryService collects every registrar's meta-data); the first
(the app, then each library before its dependencies) wins. ${applicationId} becomes the app's package; tools:
attributes are dropped (the served AARs use only tools:targetApi).
"""
import sys, copy, xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
app_manifest, order, out = sys.argv[1:4]
root = ET.parse(app_manifest).getroot()
package = root.get('package')

def clean(e):
    for x in e.iter():
        for k in [k for k in x.attrib if k.startswith(TOOLS)]: del x.attrib[k]
    return e

def merge(dst, src):
    for k, v in src.attrib.items():
        if not k.startswith(TOOLS): dst.attrib.setdefault(k, v)
    for c in src:
        name = c.get(A + 'name')
        one = c.tag in ('application', 'queries')  # once per manifest; other elements match by android:name
        same = next((d for d in dst if d.tag == c.tag and (one or name is not None and d.get(A + 'name') == name)), None)
        if same is not None: merge(same, c)
        else: dst.append(clean(copy.deepcopy(c)))

for line in open(order):
    lib = line.split('\t')[0]
    text = open(lib + '/AndroidManifest.xml', encoding='utf-8').read().replace('${applicationId}', package)
    src = ET.fromstring(text)
    top = ET.Element('manifest')
    top.extend(c for c in src if c.tag in ('uses-permission', 'queries', 'application'))
    merge(root, top)
ET.indent(root)
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
